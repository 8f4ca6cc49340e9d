/*
 * Carries one flag, fixed at construction, saying whether a data send succeeded.
 */
package com.solravo.phonefilm2.util;

public class SendDataSuccessEvent {

    private boolean isSuccess;

    public SendDataSuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
