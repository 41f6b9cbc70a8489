package com.zk.store;

import android.app.Application;

import com.calmeto.api.ApiFactory;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.ToastMgr;

/**
 * Hands the library's statics what they need before the first screen: the context for toasts
 * and preferences, and the base URL that login also uses.
 */
public class StoreApplication extends Application {
    public static final String BASE_URL = "https://store.example/wechat/";

    @Override
    public void onCreate() {
        super.onCreate();
        ToastMgr.init(this);
        PreferencesHelper.init(this);
        ApiFactory.getFactory().add(BASE_URL);
    }
}
