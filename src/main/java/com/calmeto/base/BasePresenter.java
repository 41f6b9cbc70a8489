/*
 * Holds the view and its context from attachView until detachView, and gives subclasses Retrofit
 * services and a transformer that cuts requests off at detach. attachView sets both fields before
 * calling onViewAttach and then onStart.
 */
package com.calmeto.base;

import android.content.Context;

import com.calmeto.api.ApiFactory;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A presenter holds its view while the screen lives. Requests composed with bindToLifeCycle()
 * end when the view is detached.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    private Context context;
    private final BehaviorSubject<Boolean> detached = BehaviorSubject.create();

    public void attachView(V view) {
        this.view = view;
        this.context = view.getViewContext();
        onViewAttach();
        onStart();
    }

    public void detachView() {
        detached.onNext(true);
        view = null;
    }

    protected void onViewAttach() {
    }

    public abstract void onStart();

    protected <T> T getApi(Class<T> cls) {
        return ApiFactory.getFactory().create(cls);
    }

    protected Context getContext() {
        return context;
    }

    /**
     * detached is a BehaviorSubject, so it replays its last value. Once detachView has run, a
     * request bound later completes without delivering anything, even after a new attachView.
     */
    protected <T> ObservableTransformer<T, T> bindToLifeCycle() {
        return upstream -> upstream.takeUntil(detached);
    }
}
