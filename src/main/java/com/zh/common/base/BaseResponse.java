package com.zh.common.base;

/**
 * The envelope every server answer shares: {code, msg, resultCode, data}. Each bean X declares
 * itself as X extends BaseResponse&lt;X&gt; and carries its own data; code 200 is success.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private int resultCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
