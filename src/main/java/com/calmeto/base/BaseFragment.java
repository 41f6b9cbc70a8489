/*
 * Does all setup in onCreateView, so it runs again whenever the view is rebuilt, with a new
 * loading dialog on the host activity and a presenter from createPresenter attached before init.
 * onDestroy detaches the presenter and dismisses the dialog.
 */
package com.calmeto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calmeto.views.LoadingDialog;

/**
 * Inflates the layout, binds the views, attaches the presenter, then calls init.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements BaseView {
    protected final String TAG = getClass().getSimpleName();
    protected P presenter;
    private LoadingDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Built here because the host activity is only known once the fragment is attached. Until
        // onCreateView has run the field is null, which is why showLoading and hideLoading check
        // for null.
        loadingDialog = new LoadingDialog(getActivity());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        init(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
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
        // getActivity is null while the fragment is not attached. attachView reads it during
        // onCreateView, when it is set.
        return getActivity();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
