/*
 * onError logs, calls hideLoading only on the view passed at construction, and toasts through
 * ToastMgr, which shows nothing before ToastMgr.init. success receives every answer whatever its
 * code field holds, since nothing here reads it.
 */
package com.calmeto.subscriber;

import android.util.Log;

import com.calmeto.base.BaseView;
import com.calmeto.utils.ToastMgr;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each answer to success(). A failed request ends the view's loading state and tells the
 * user.
 */
public abstract class ResponseSubscriber<T> implements Observer<T> {
    private final BaseView mView;

    /**
     * Without a view, a failure still toasts but leaves any loading dialog showing.
     */
    public ResponseSubscriber() {
        this(null);
    }

    public ResponseSubscriber(BaseView view) {
        this.mView = view;
    }

    public abstract void success(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ResponseSubscriber", "request failed", e);
        if (mView != null) {
            mView.hideLoading();
        }
        ToastMgr.show("网络请求失败，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
