/*
 * Static access to one private preferences file named "calmeto". getData answers null before init
 * or for a missing key, while saveData and clear assume init has run. Writes use apply, which
 * returns before the value reaches disk.
 */
package com.calmeto.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own key-value store; the application hands its context on at start.
 */
public class PreferencesHelper {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("calmeto", Context.MODE_PRIVATE);
    }

    public static void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getData(String key) {
        return preferences == null ? null : preferences.getString(key, null);
    }

    public static void clear() {
        preferences.edit().clear().apply();
    }
}
