package com.calmeto.base;

import android.content.Context;

/**
 * What every screen offers its presenter and the response subscribers.
 */
public interface BaseView {
    Context getViewContext();

    void showLoading();

    void hideLoading();
}
