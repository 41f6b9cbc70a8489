/*
 * Stand-in for the Baidu search SDK (a service, not served here): a place found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    private final String uid;
    private final String name;
    private final String area;
    private final String city;
    private final String address;
    private final LatLng location;

    public PoiInfo(String uid, String name, String area, String city, String address, LatLng location) {
        this.uid = uid;
        this.name = name;
        this.area = area;
        this.city = city;
        this.address = address;
        this.location = location;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
