package com.zh.common.exception;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Used with onErrorResumeNext: whatever failed upstream (network, parsing, a ServerException
 * from the envelope check) is turned into an ApiException by ExceptionHandler.
 */
public class HttpResponseFunc<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            return Observable.error(throwable);
        }
        return Observable.error(ExceptionHandler.handleException(throwable));
    }
}
