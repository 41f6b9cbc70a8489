package com.zk.store.util;

import android.content.Context;

import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;
import com.zk.store.LoginActivity;

/**
 * Tells the user why a request was refused. When the sign-in is no longer valid, the stored
 * sign-in is dropped and the login screen opens.
 */
public class ErrorToast {
    public static final String NOT_SIGNED_IN = "401";

    public static void show(String code, Context context, String message) {
        ToastMgr.show(message);
        if (NOT_SIGNED_IN.equals(code)) {
            SPUtils.clear(context);
            PreferencesHelper.clear();
            context.startActivity(LoginActivity.getLaunchIntent(context));
        }
    }
}
