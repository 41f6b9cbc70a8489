/*
 * Wires LoginActivity's layout to its fields. The constructor looks up the four views, casts them
 * into the activity's fields, and routes clicks on the get-code text and the login image to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.zk.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    private View tvGetCodeView;

    private View loginView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, the window's whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The view is fetched before the cast because it is also kept for attaching and later
        // clearing the click listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // The debouncing listener ignores clicks that come before the previous one is handled, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", ImageView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.login = null;

        // Clearing the listeners drops the anonymous listeners that hold the activity.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
