/*
 * Stand-in for the Baidu map SDK (a renderer, not served here): a marker's picture.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
