/*
 * Stores the signed-in user and the current address and chest as strings in one private
 * SharedPreferences file, with the address and chest kept as Gson JSON. Search history lives in a
 * SQLite table, opened through a new ChatDBHelper on each call and closed again. Every preference
 * write uses commit, so it is on disk before the call returns. setChestInfo can broadcast
 * CHANGE_CHEST to receivers of that action, and clear wipes both the preferences and the history.
 */
package com.zk.store.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calmeto.utils.ChatDBHelper;
import com.google.gson.Gson;
import com.zk.store.module.ChestInfoBean;
import com.zk.store.module.ShowLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored state: the signed-in user, the current address and chest, and the search
 * history (in ChatDBHelper's search table, oldest first).
 */
public class SPUtils {
    private static final String FILE = "zk_store";
    private static final String HISTORY_DB = "search_history.db";
    /**
     * Action of the broadcast that setChestInfo sends when notify is true.
     */
    public static final String CHANGE_CHEST = "com.zk.store.CHANGE_CHEST";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the value is saved.
        sp(context).edit().putString(key, value).commit();
    }

    private static String get(Context context, String key) {
        // A missing key reads as "", so getToken and getName return an empty string, not null,
        // before anything is saved.
        return sp(context).getString(key, "");
    }

    public static void setToken(Context context, String token) {
        put(context, "token", token);
    }

    public static String getToken(Context context) {
        return get(context, "token");
    }

    public static void setName(Context context, String name) {
        put(context, "name", name);
    }

    public static String getName(Context context) {
        return get(context, "name");
    }

    public static void setPhone(Context context, String phone) {
        put(context, "phone", phone);
    }

    public static void setHeaderUrl(Context context, String url) {
        put(context, "headerUrl", url);
    }

    public static void setUserId(Context context, String userId) {
        put(context, "userId", userId);
    }

    public static void setShowAddress(Context context, ShowLocation location) {
        put(context, "address", new Gson().toJson(location));
    }

    /**
     * The saved address, or null when none is saved.
     */
    public static ShowLocation getCurrentAddInfo(Context context) {
        // A missing key yields a null string, and Gson's fromJson returns null for null input,
        // which gives the null described above.
        return new Gson().fromJson(sp(context).getString("address", null), ShowLocation.class);
    }

    public static String getAddressName(Context context) {
        ShowLocation location = getCurrentAddInfo(context);
        return location == null ? "" : location.getCurrentAddress();
    }

    /**
     * Saves the current chest; with notify, tells the screens through CHANGE_CHEST.
     */
    public static void setChestInfo(Context context, ChestInfoBean chest, boolean notify) {
        // The chest is saved before the broadcast, so a receiver that reads getChestInfo gets the
        // new chest.
        put(context, "chest", new Gson().toJson(chest));
        if (notify) {
            BroadCastReceiverUtil.sendBroadcast(context, CHANGE_CHEST);
        }
    }

    /**
     * The current chest, or null when none is chosen.
     */
    public static ChestInfoBean getChestInfo(Context context) {
        // As with the address, a missing key gives a null string, which Gson turns into null.
        return new Gson().fromJson(sp(context).getString("chest", null), ChestInfoBean.class);
    }

    public static String getChestNo(Context context) {
        ChestInfoBean chest = getChestInfo(context);
        return chest == null ? "" : chest.getMedicineNo();
    }

    /**
     * Adds a search as the newest entry; searching it again moves it to the end.
     */
    public static void setHistoryListList(Context context, String content) {
        // try-with-resources closes the helper, and with it the database, when the call ends,
        // including when it throws.
        try (ChatDBHelper helper = history(context)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Deleting any earlier copy before the insert gives the term a fresh, highest rowid.
            // For example, the history [a, b] with "a" searched again becomes [b, a].
            db.delete("search", "content = ?", new String[]{content});
            ContentValues values = new ContentValues();
            values.put("content", content);
            db.insert("search", null, values);
        }
    }

    public static List<String> getHistoryListList(Context context) {
        List<String> list = new ArrayList<>();
        try (ChatDBHelper helper = history(context);
             Cursor cursor = helper.getReadableDatabase().query("search", new String[]{"content"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    public static void clearHistoryListList(Context context) {
        try (ChatDBHelper helper = history(context)) {
            helper.getWritableDatabase().delete("search", null, null);
        }
    }

    public static void clear(Context context) {
        // Clears every key in the file, including the token, address and chest, and then empties
        // the search table as well.
        sp(context).edit().clear().commit();
        clearHistoryListList(context);
    }

    private static ChatDBHelper history(Context context) {
        // Uses the application context so the helper does not hold on to an Activity.
        return new ChatDBHelper(context.getApplicationContext(), HISTORY_DB);
    }
}
