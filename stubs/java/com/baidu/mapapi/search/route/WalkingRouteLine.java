/*
 * Stand-in for the Baidu search SDK (a service, not served here): a walking route: its points and length in metres.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine {
    private final List<LatLng> points;
    private final int distance;

    WalkingRouteLine(List<LatLng> points, int distance) {
        this.points = points;
        this.distance = distance;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getDistance() {
        return distance;
    }
}
