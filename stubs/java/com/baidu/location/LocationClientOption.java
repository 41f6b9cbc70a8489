/*
 * Stand-in for Baidu location (a device service, not served here): what a client asks for.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean needAddress;
    boolean openGps;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * The coordinates are reported as Android's location gives them, whatever type is asked for.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * GPS first, then the network: the one mode this stand-in has.
     */
    public void setLocationMode(LocationMode mode) {
    }
}
