/*
 * Shows the settings screen with the current version and a logout button. Tapping quit sends
 * logout through SettingPresenter and shows a loading indicator. The reply arrives in
 * logoutResult. On code "200" it confirms with a toast, opens the login screen, clears stored
 * preferences through SPUtils and finishes this activity; any other code shows the server's error.
 * hideLoading runs after either branch.
 */
package com.zk.store.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.zk.store.LoginActivity;
import com.zk.store.R;
import com.zk.store.inteface.SettingView;
import com.zk.store.module.DefaultBean;
import com.zk.store.presenter.SettingPresenter;
import com.zk.store.util.APKVersionCodeUtils;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;

public class SettingActivity extends BaseActivity<SettingView, SettingPresenter> implements SettingView {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.quit)
    TextView quit;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.showBack();
        navBar.setTitle(getResources().getString(R.string.setting));
        // Shows the value from APKVersionCodeUtils.getVersionCode after the fixed label; it is
        // computed once per init.
        tvVersion.setText("当前版本 Ver " + APKVersionCodeUtils.getVersionCode(this));

    }

    @Override
    protected SettingPresenter createPresenter() {

        return new SettingPresenter();
    }

    @OnClick(R.id.quit)
    public void onViewClicked() {
        getPresenter().logout();
        // The indicator stays until logoutResult, which hides it on both outcomes.
        showLoading();
    }

    @Override
    public void logoutResult(DefaultBean result) {
        // Only the exact string "200" counts as a successful logout, and getCode() must be
        // non-null for equals.
        if (result.getCode().equals("200")){
            showToast("账号退出成功");
            startActivity(LoginActivity.getLaunchIntent(this));
            // Stored preferences are cleared only after the server accepts the logout; a failed
            // reply leaves them untouched.
            SPUtils.clear(this);
            finish();
        }else {
            ErrorToast.show(result.getCode(),SettingActivity.this,result.getMessage());
        }
        hideLoading();
    }
}
