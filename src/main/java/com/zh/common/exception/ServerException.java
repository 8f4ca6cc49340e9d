/*
 * Carries a server-reported error's code, message and optional result code; the two-argument
 * constructor leaves resultCode at 0.
 */
package com.zh.common.exception;

/**
 * 请求访问到了服务器，但服务器处理有误时的异常
 */
public class ServerException extends RuntimeException {
    private int code;
    /**
     * msg is not passed to RuntimeException, so read it with getMsg() rather than getMessage().
     */
    private String msg;
    private int resultCode;

    public ServerException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
    public ServerException(int code, int resultCode, String msg) {
        this.code = code;
        this.msg = msg;
        this.resultCode = resultCode;
    }
    public int getResultCode(){
        return resultCode;
    }
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
}
