/*
 * Shows the splash layout for three seconds, then routes by login state. A delayed message fires
 * after 3000 ms. If no token is saved, it wipes both preference stores and opens the login screen;
 * otherwise it opens MainActivity without forcing a location fix. Either way the splash then
 * finishes itself.
 */
package com.zk.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.PreferencesHelper;
import com.zk.store.util.SPUtils;

public class SplashActivity extends BaseActivity {
    private static final int DELAY_TIME = 3000;
    private static final int WHAT_DELAY = 17;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        handler.sendEmptyMessageDelayed(WHAT_DELAY, DELAY_TIME);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_DELAY) {
                if (TextUtils.isEmpty(SPUtils.getToken(SplashActivity.this))) {
                    SPUtils.clear(SplashActivity.this);
                    PreferencesHelper.clear();
                    startActivity(LoginActivity.getLaunchIntent(SplashActivity.this));
                } else {
                    // Passing false lets MainActivity skip locating when an address is already
                    // saved.
                    MainActivity.start(SplashActivity.this, false);
                }
                finish();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // Removing the pending message stops a splash left before three seconds from still opening
        // the next screen after it is destroyed.
        if (handler != null && handler.hasMessages(WHAT_DELAY)) {
            handler.removeMessages(WHAT_DELAY);
        }
    }

}
