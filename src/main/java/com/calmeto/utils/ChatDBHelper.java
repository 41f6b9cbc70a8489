/*
 * Opens a named SQLite database with one table, search, whose single content column holds unique,
 * non-null strings. The table is created on first open, and onCreate then calls onUpgrade so that
 * upgrade steps also run on a fresh database.
 */
package com.calmeto.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDBHelper extends SQLiteOpenHelper {

    /**
     * 数据库创建时版本号
     */
    private static final int FIRST_DATABASE_VERSION = 1;

    /**
     * 数据库回调方法里触发升级语句时版本号
     */
    private static final int NEW_DATABASE_VERSION = 1;


    /**
     * The name chooses the database file, and the helper always reports FIRST_DATABASE_VERSION to
     * Android.
     */
    public ChatDBHelper(Context context, String name) {
        super(context, name, null, FIRST_DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        db.execSQL("create table if not exists search(content varchar unique not null)");
        //调用升级方法
        onUpgrade(db, FIRST_DATABASE_VERSION, NEW_DATABASE_VERSION);
    }

    /**
     * 数据库更新（首先调用onCreate，调用此方法进行升级，保证建表和升级时都执行此方法）
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //如果SQLite版本低于指定版本，执行各种升级处理，注意要用break串联
        for (int version = oldVersion; version < newVersion; version++) {
            // Each version from oldVersion up to newVersion minus one is visited. With 1 and 3,
            // case 1 runs and then case 2. With 1 and 1, the loop runs zero times.
            switch (version) {
                case 1:
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
    }
}
