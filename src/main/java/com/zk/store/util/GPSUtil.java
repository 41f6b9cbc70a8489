/*
 * Reports whether GPS or network location is enabled, and opens the system location settings so
 * that the result comes back to the calling activity.
 */
package com.zk.store.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.zk.store.MainActivity;

/**
 * Whether the device can locate, and the way to its location settings.
 */
public class GPSUtil {

    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This is true when either provider is enabled, so network-only location counts as open.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void openSetGPS(Activity activity) {
        // When the user returns, the activity's onActivityResult gets MainActivity.REQUEST_GPS as
        // the request code.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), MainActivity.REQUEST_GPS);
    }
}
