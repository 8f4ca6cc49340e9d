package com.solravo.phonefilm2.util;

/**
 * Answer to a cutter status check: status true means the cutter is busy, false means it is idle
 * and the cut file may be sent.
 */
public class ChecDeviceStatusEvent {

    private boolean status;

    public ChecDeviceStatusEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
