package com.zh.common.exception;

import com.zh.common.base.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Checks the envelope of a server answer. A code other than 200 becomes a ServerException with
 * the server's code, resultCode and msg; otherwise the bean itself goes on (every bean X is a
 * BaseResponse&lt;X&gt;, so the answer is its own payload). A business "no" such as
 * bussData=false with code 200 is not an error here.
 */
public class ServerResponseFunc_mvc<T> implements Function<BaseResponse<T>, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        if (!response.isSuccess()) {
            throw new ServerException(response.getCode(), response.getResultCode(), response.getMsg());
        }
        return (T) response;
    }
}
