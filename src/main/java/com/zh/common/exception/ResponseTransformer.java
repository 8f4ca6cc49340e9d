/*
 * Offers two Observable transformers that unwrap BaseResponse<T> into T through
 * ServerResponseFunc_mvc or ServerResponseFunc_mvp, then hand any upstream or mapping error to
 * HttpResponseFunc, whose Observable replaces the failed stream.
 */
package com.zh.common.exception;

import com.zh.common.base.BaseResponse;

import io.reactivex.ObservableTransformer;

/**
 * 处理http请求的结果
 *
 */
public class ResponseTransformer {
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult_mvc() {                                        //compose判断结果
        return upstream -> upstream.map(new ServerResponseFunc_mvc<T>())
                //onErrorResumeNext当原始Observable在遇到错误时，开始发射由另一个Observable产生的数据。
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Same chain as handleResult_mvc except for the mapping function; apply it with compose on the
     * request Observable.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult_mvp() {                                        //compose判断结果
        return upstream -> upstream.map(new ServerResponseFunc_mvp<T>())
                //onErrorResumeNext当原始Observable在遇到错误时，开始发射由另一个Observable产生的数据。
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
