/*
 * Gives every screen activity one start-up order, one teardown and shared helpers for loading,
 * toasts, the dialer, trimmed text and a double-click guard. Views are bound and the loading
 * dialog exists before the presenter is attached. attachView runs the presenter's onStart, so
 * onStart may already touch bound views or call showLoading. init runs last, with the presenter
 * ready.
 */
package com.calmeto.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calmeto.views.LoadingDialog;

/**
 * Sets the layout, binds the views, attaches the presenter (null for screens without one), then
 * calls init.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {
    protected final String TAG = getClass().getSimpleName();
    protected P presenter;
    private LoadingDialog loadingDialog;
    /**
     * Static, so it is shared by all activities: a click on one screen counts against a click on
     * another.
     */
    private static long lastClickTime;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked, so a subclass that does not implement V still attaches and
            // fails only when the presenter first uses the view as V.
            presenter.attachView((V) this);
        }
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaching first ends requests bound with bindToLifeCycle, so none reports to a destroyed
        // screen. Then the dialog is dismissed so it is not left showing on a finished window.
        if (presenter != null) {
            presenter.detachView();
        }
        hideLoading();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public void call(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * True when this click comes within 500 ms of the one before.
     */
    public static boolean checkDoubleClick() {
        // The first call compares against 0 and returns false. The time is stored even on a fast
        // click, so clicks at 1000, 1300 and 1700 ms after that give false, true, true.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
