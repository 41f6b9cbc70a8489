/*
 * Stand-in for the Baidu search SDK (a service, not served here): a keyword search within a city.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    boolean cityLimit = true;
    int scope = 1;
    String city;
    String keyword;

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
