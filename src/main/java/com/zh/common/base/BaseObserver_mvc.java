package com.zh.common.base;

import android.os.Handler;
import android.os.Looper;

import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.exception.ApiException;
import com.zh.common.exception.ExceptionHandler;

import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request, tied to the screen (activity or fragment) that made it. Subclasses
 * implement onNext(T) and onError(ApiException); every other failure is first turned into an
 * ApiException by ExceptionHandler. With showLoading the screen shows its loading dialog from
 * subscription until the request ends.
 * <p>
 * The anonymous subclasses call their outer screen's methods and fields by simple name
 * (getString, startActivity, finish, getContext, tag, ...), so this class declares nothing but
 * the Observer methods and onError(ApiException) as non-private members.
 */
public abstract class BaseObserver_mvc<T> implements Observer<T> {

    private final WeakReference<BaseActivity> hostActivityRef;
    private final WeakReference<BaseFragment> hostFragmentRef;
    private final boolean withLoadingDialog;
    private boolean loadingDialogShown;

    public BaseObserver_mvc(BaseActivity activity) {
        this(activity, false);
    }

    public BaseObserver_mvc(BaseActivity activity, boolean showLoading) {
        this.hostActivityRef = new WeakReference<>(activity);
        this.hostFragmentRef = null;
        this.withLoadingDialog = showLoading;
    }

    public BaseObserver_mvc(BaseFragment fragment) {
        this(fragment, false);
    }

    public BaseObserver_mvc(BaseFragment fragment, boolean showLoading) {
        this.hostActivityRef = null;
        this.hostFragmentRef = new WeakReference<>(fragment);
        this.withLoadingDialog = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (withLoadingDialog) {
            runOnMainLooper(this::observerShowLoading);
        }
    }

    @Override
    public abstract void onNext(T value);

    /**
     * Called with every failure of the request, already converted to an ApiException.
     */
    public abstract void onError(ApiException e);

    @Override
    public void onError(Throwable e) {
        observerHideLoading();
        ApiException apiException = e instanceof ApiException
                ? (ApiException) e : ExceptionHandler.handleException(e);
        onError(apiException);
    }

    @Override
    public void onComplete() {
        observerHideLoading();
    }

    /**
     * Whether the screen can still show a dialog (activity not destroyed, fragment attached).
     */
    private boolean observerHostAlive() {
        if (hostActivityRef != null) {
            BaseActivity activity = hostActivityRef.get();
            return activity != null && !activity.isDestroyed();
        }
        if (hostFragmentRef != null) {
            BaseFragment fragment = hostFragmentRef.get();
            return fragment != null && fragment.isAdded() && fragment.getActivity() != null;
        }
        return true;
    }

    private void observerShowLoading() {
        if (loadingDialogShown || !observerHostAlive()) {
            return;
        }
        if (hostActivityRef != null) {
            loadingDialogShown = hostActivityRef.get().showLoadingDialog();
        } else if (hostFragmentRef != null) {
            loadingDialogShown = hostFragmentRef.get().showLoadingDialog();
        }
    }

    private void observerHideLoading() {
        runOnMainLooper(() -> {
            if (!loadingDialogShown) {
                return;
            }
            loadingDialogShown = false;
            BaseActivity activity = hostActivityRef != null ? hostActivityRef.get() : null;
            BaseFragment fragment = hostFragmentRef != null ? hostFragmentRef.get() : null;
            if (activity != null) {
                activity.dismissLoadingDialog();
            } else if (fragment != null) {
                fragment.dismissLoadingDialog();
            }
        });
    }

    private static void runOnMainLooper(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
