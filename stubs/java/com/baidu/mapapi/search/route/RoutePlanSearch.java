/*
 * Stand-in for the Baidu search SDK (a service, not served here): with no street network here, a walking route goes along the street grid:
 * first north or south, then east or west, to the end. The result reaches the listener after
 * the caller returns.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Places;
import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
        List<LatLng> points = Arrays.asList(from, corner, to);
        int distance = (int) Math.round(Places.distance(from.latitude, from.longitude, corner.latitude, corner.longitude)
                + Places.distance(corner.latitude, corner.longitude, to.latitude, to.longitude));
        WalkingRouteResult result = new WalkingRouteResult(Collections.singletonList(new WalkingRouteLine(points, distance)));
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
