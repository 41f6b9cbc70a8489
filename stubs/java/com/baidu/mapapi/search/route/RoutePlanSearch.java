/*
 * Stand-in for the Baidu search SDK (a service, not served here): with no street network here, a walking route goes along the street grid:
 * first north or south, then east or west, to the end. The result reaches the listener after
 * the caller returns.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng from = option.from.location;
        LatLng to = option.to.location;
        LatLng corner = new LatLng(to.latitude, from.longitude);
        WalkingRouteResult result = new WalkingRouteResult(Collections.singletonList(new WalkingRouteLine(Arrays.asList(from, corner, to))));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
