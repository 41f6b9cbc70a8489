package com.calmeto.base;

/**
 * A tab page: init runs once with the view, onVisible every time the page is shown.
 */
public abstract class LazyFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment<V, P> {

    protected abstract void onVisible();

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }
}
