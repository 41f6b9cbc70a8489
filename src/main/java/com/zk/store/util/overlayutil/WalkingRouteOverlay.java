/*
 * Holds one walking route and, when addToMap is called, draws the route's points as a single blue
 * polyline on the given map. setData must come first.
 */
package com.zk.store.util.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Draws a walking route on a map as one line through its points.
 */
public class WalkingRouteOverlay {
    private final BaiduMap map;
    private WalkingRouteLine route;

    public WalkingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(WalkingRouteLine route) {
        this.route = route;
    }

    public void addToMap() {
        // Without data, nothing is drawn. Each call adds another polyline to the map.
        if (route != null) {
            map.addOverlay(new PolylineOptions().points(route.getPoints()).color(Color.parseColor("#036EB7")));
        }
    }
}
