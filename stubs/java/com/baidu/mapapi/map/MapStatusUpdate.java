/*
 * Stand-in for the Baidu map SDK (a renderer, not served here): a change of the map status.
 */
package com.baidu.mapapi.map;

public interface MapStatusUpdate {
    MapStatus apply(MapStatus current);
}
