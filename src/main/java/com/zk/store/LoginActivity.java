/*
 * Phone-and-code login screen: init stores a device identifier, onViewClicked validates input and
 * hands requests to LoginPresenter, and the presenter reports back through the LoginView callbacks
 * getCodeResult and loginResult. A successful code request starts a 60-second countdown on the
 * get-code button. A successful login saves the returned user fields and opens MainActivity.
 */
package com.zk.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.api.ApiFactory;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IDeviceId;
import com.github.gzuliyujiang.oaid.IOAIDGetter;
import com.zk.store.inteface.LoginView;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.LoginBean;
import com.zk.store.presenter.LoginPresenter;
import com.zk.store.util.GsonUtil;
import com.zk.store.util.SPUtils;
import com.zk.store.util.StringUtils;

import java.util.UUID;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.login)
    ImageView login;

    /**
     * Assigned only when a random UUID is used; when the OAID lookup succeeds, the id goes
     * straight to preferences and this field stays null.
     */
    String uuid;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // NEW_TASK lets a non-activity Context start this screen, and together with CLEAR_TASK it
        // removes the existing task so login becomes the only activity on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final IDeviceId deviceId = DeviceID.with(this);
        // Use the OAID as device id when available, otherwise a random UUID
        if (!deviceId.supportOAID()) {
            uuid = UUID.randomUUID().toString();
            PreferencesHelper.saveData("deviceId", uuid);
        } else {
            // The lookup is asynchronous, so the "deviceId" preference may not yet be written when
            // init returns; either callback writes it, with a random UUID used on error.
            deviceId.doGet(new IOAIDGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    Log.e(TAG, "onOAIDGetComplete: " + oaid);
                    PreferencesHelper.saveData("deviceId", oaid);
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    Log.e(TAG, "onOAIDGetError: " + error);
                    uuid = UUID.randomUUID().toString();
                    PreferencesHelper.saveData("deviceId", uuid);
                }
            });
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.login, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Checks run in order: empty phone, phone format, empty code. The first failure
                // shows its toast and returns without calling the presenter.
                if (TextUtils.isEmpty(getText(etPhone))) {
                    ToastMgr.show(getResources().getString(R.string.input_phone));
                    return;
                }
                if (!StringUtils.isPhoneNumber(getText(etPhone))) {
                    ToastMgr.show(getResources().getString(R.string.input_correct_phone));
                    return;
                }
                if (TextUtils.isEmpty(getText(etCode))) {
                    ToastMgr.show(getResources().getString(R.string.input_code));
                    return;
                }
                // The base address is handed to ApiFactory before each login request, and again
                // after a successful login.
                ApiFactory.getFactory().add("https://store.example/wechat/");
                getPresenter().login(getText(etPhone), getText(etCode));
                break;
            case R.id.tv_get_code:
                // Requesting a code skips the code-field check, since no code has been sent yet.
                Log.e(TAG, "init: " + PreferencesHelper.getData("deviceId"));
                if (TextUtils.isEmpty(getText(etPhone))) {
                    ToastMgr.show(getResources().getString(R.string.input_phone));
                    return;
                }
                if (!StringUtils.isPhoneNumber(getText(etPhone))) {
                    ToastMgr.show(getResources().getString(R.string.input_correct_phone));
                    return;
                }
                getPresenter().getCode(getText(etPhone));
                break;
        }
    }

    @Override
    public void getCodeResult(DefaultBean bean) {
        Log.e(TAG, "getCodeResult: " + GsonUtil.toJson(bean));
        // The response code is compared as a string; TextUtils.equals gives false for a null code,
        // which falls through to showing the server message.
        if (TextUtils.equals(bean.getCode(), "200")) {
            ToastMgr.show("验证码发送成功");
            countDownTime();
        } else {
            ToastMgr.show(bean.getMessage());
        }
    }

    @Override
    public void loginResult(LoginBean bean) {
        Log.e(TAG, "loginResult: " + bean.getCode());
        if (TextUtils.equals(bean.getCode(), "200")) {
            ToastMgr.show("登陆成功");
            // User data is saved before MainActivity.start and finish(), so it is already stored
            // when the next screen opens.
            saveSp(bean);
            ApiFactory.getFactory().add("https://store.example/wechat/");
            MainActivity.start(this, true);
            finish();
        } else {
            ToastMgr.show(bean.getMessage());
        }
    }

    private void countDownTime() {
        // Counts down 60 000 ms in 1 000 ms steps; onTick shows whole seconds left, e.g. 59 400 ms
        // remaining becomes 59400 / 1000 = 59 and displays "59s".
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tvGetCode.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
                cancel();
            }
        };
        countDownTimer.start();
        // The button is disabled right after start, so no further code request can be made until
        // onFinish re-enables it and restores the label.
        tvGetCode.setEnabled(false);
    }

    private void saveSp(LoginBean bean){
        // The raw token goes to PreferencesHelper; the SPUtils copies replace null or empty values
        // with "", because TextUtils.isEmpty is true for both.
        PreferencesHelper.saveData("tokenId",bean.getData().getCertificationTokenId());
        SPUtils.setName(this, (TextUtils.isEmpty(bean.getData().getUname()) ? "" : bean.getData().getUname()));
        SPUtils.setToken(this, (TextUtils.isEmpty(bean.getData().getCertificationTokenId()) ? "" : bean.getData().getCertificationTokenId()));
        SPUtils.setPhone(this, (TextUtils.isEmpty(bean.getData().getMobilePhone()) ? "" : bean.getData().getMobilePhone()));
        SPUtils.setHeaderUrl(this, (TextUtils.isEmpty(bean.getData().getHeadUrl()) ? "" : bean.getData().getHeadUrl()));
        SPUtils.setUserId(this, (!TextUtils.isEmpty(bean.getData().getUserId()) ? bean.getData().getUserId() : ""));
    }
}
