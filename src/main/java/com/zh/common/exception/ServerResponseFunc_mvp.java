package com.zh.common.exception;

import com.zh.common.base.BaseResponse;

import io.reactivex.functions.Function;

/**
 * The response check for ResponseTransformer.handleResult_mvp(). The envelope is the same for
 * both frames, so it applies the same rule as ServerResponseFunc_mvc: a code other than 200
 * throws a ServerException, anything else passes the bean on.
 */
public class ServerResponseFunc_mvp<T> implements Function<BaseResponse<T>, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        if (!response.isSuccess()) {
            throw new ServerException(response.getCode(), response.getResultCode(), response.getMsg());
        }
        return (T) response;
    }
}
