/*
 * Base for bus subscribers. onNext runs onEvent inside a catch, so a RuntimeException is logged
 * and later events still arrive. Errors are not caught, and onError only logs, after which the
 * stream has ended.
 */
package com.calmeto.utils.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * A bus subscription; an exception in onEvent does not end it.
 */
public abstract class RxBusDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T t);

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (RuntimeException e) {
            Log.e("RxBus", "event handler failed", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxBus", "bus failed", e);
    }

    @Override
    public void onComplete() {
    }
}
