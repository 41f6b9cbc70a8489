package com.calmeto.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a context at hand; the application hands its context on at start.
 */
public class ToastMgr {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
