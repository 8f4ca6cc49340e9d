/*
 * Turns any Throwable from a request into an ApiException carrying a numeric code and a
 * user-facing message. The instanceof checks run in a fixed order and the first match wins, so a
 * Throwable matching none of them falls through to the final branch. Messages other than the
 * server's own come from string resources through BaseApplication's context, which must be
 * available before this is called.
 */
package com.zh.common.exception;

import com.google.gson.JsonParseException;
import com.zh.common.R;
import com.zh.common.base.BaseApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 对ApiException进行包装
 */
public class ExceptionHandler {
    /** 404 */
    private static final int NOT_FOUND = 404;
    /** 408 */
    private static final int REQUEST_TIMEOUT = 408;
    /** 500 */
    private static final int INTERNAL_SERVER_ERROR = 500;
    /** 502 */
    private static final int BAD_GATEWAY = 502;
    /** 503 */
    private static final int SERVICE_UNAVAILABLE = 503;
    /** 504 */
    private static final int GATEWAY_TIMEOUT = 504;
    /** 403 */
    private static final int FORBIDDEN = 403;
    /** 401 */
    private static final int UNAUTHORIZED = 401;

    /**
     * Never returns null: every branch builds and returns a new ApiException wrapping e. Example:
     * a SocketTimeoutException gets code 1006 and the timed-out string.
     */
    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        if (e instanceof HttpException) {
            //HTTP错误
            HttpException httpException = (HttpException) e;
            apiException = new ApiException(e, 1003);
            // Every listed status falls through to default, so any HTTP status, such as 404 or
            // 500, yields the same code 1003 and the network-error message; the constants only
            // label the cases.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    apiException.setMessage(BaseApplication.getContext().getString(R.string.http_network_error));
                    break;
            }
            return apiException;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException serverException = (ServerException) e;
            // When the application's new-frame flag is on, the server's result code is carried
            // over as well; otherwise only code is passed. In both cases the message is the
            // server's own msg, not a string resource.
            if (BaseApplication.getIns().getIsNewFrame()) {
                apiException = new ApiException(serverException, serverException.getCode(), serverException.getResultCode());
                apiException.setMessage(serverException.getMsg());
            } else {
                apiException = new ApiException(serverException, serverException.getCode());
                apiException.setMessage(serverException.getMsg());
            }
            return apiException;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and java.text parse failures all share code 1001 and the
            // parsing-error message.
            apiException = new ApiException(e, 1001);
            apiException.setMessage(BaseApplication.getContext().getString(R.string.http_parsing_error));
            return apiException;
        } else if (e instanceof ConnectException) {
            apiException = new ApiException(e, 1002);
            //连接失败
            apiException.setMessage(BaseApplication.getContext().getString(R.string.http_connection_failed));
            return apiException;
        } else if (e instanceof SSLHandshakeException) {
            apiException = new ApiException(e, 1005);
            //证书验证失败
            apiException.setMessage(BaseApplication.getContext().getString(R.string.http_ssl_verification_failed));
            return apiException;
        } else if (e instanceof ConnectTimeoutException) {
            // Apache's ConnectTimeoutException here and SocketTimeoutException below share code
            // 1006 and the same timed-out message.
            apiException = new ApiException(e, 1006);
            //连接超时
            apiException.setMessage(BaseApplication.getContext().getString(R.string.http_connection_timed_out));
            return apiException;
        } else if (e instanceof SocketTimeoutException) {
            apiException = new ApiException(e, 1006);
            //连接超时
            apiException.setMessage(BaseApplication.getContext().getString(R.string.http_connection_timed_out));
            return apiException;
        } else {
            // Reached by anything not matched above, such as other IOExceptions or runtime
            // exceptions that are not ServerException; these get code 1000.
            apiException = new ApiException(e, 1000);
            //未知错误
            apiException.setMessage(BaseApplication.getContext().getString(R.string.http_unknown_error));
            return apiException;
        }
    }
}
