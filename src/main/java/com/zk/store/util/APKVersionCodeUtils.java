/*
 * Returns the installed app's versionName rather than its version code, or "" when the package
 * manager cannot find the app's own package.
 */
package com.zk.store.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {

    public static String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
