package com.zh.common.exception;

import android.content.Context;

import com.zh.common.R;
import com.zh.common.base.BaseApplication;

/**
 * The one error type the observers see: a numeric code (the server's envelope code, or a local
 * 1000-1006 code from ExceptionHandler), the server's resultCode on the new frame, and a message
 * that is shown to the user as it is.
 */
public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final int code;
    private final int resultCode;
    private String message;

    public ApiException(Throwable throwable, int code) {
        this(throwable, code, 0);
    }

    public ApiException(Throwable throwable, int code, int resultCode) {
        super(throwable);
        this.code = code;
        this.resultCode = resultCode;
    }

    public int getCode() {
        return code;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Never null: callers toast it and hand it to Log, which rejects null. Without a message of
     * its own it falls back to the local "unknown error" text.
     */
    @Override
    public String getMessage() {
        if (message != null) {
            return message;
        }
        Context context = BaseApplication.getContext();
        if (context != null) {
            return context.getString(R.string.http_unknown_error);
        }
        return "error " + code;
    }
}
