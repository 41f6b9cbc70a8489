/*
 * Stand-in for Baidu location (a device service, not served here): receives a location.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
