/*
 * Stand-in for the Baidu map SDK (a renderer, not served here): makes map status changes.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return current -> status;
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return current -> new MapStatus(current.zoom, target);
    }
}
