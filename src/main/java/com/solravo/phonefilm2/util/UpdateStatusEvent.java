package com.solravo.phonefilm2.util;

/**
 * Firmware update progress: 1 downloading, 2 device ready (PGREADY;), 3 success (PGOK;),
 * 4 error (PGERR;).
 */
public class UpdateStatusEvent {

    private int type;

    public UpdateStatusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
