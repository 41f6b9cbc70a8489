/*
 * Stand-in for the Baidu search SDK (a service, not served here): a keyword search within a city.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    boolean cityLimit = true;
    String city;
    String keyword;

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    /**
     * The places file has one level of detail, so every scope finds the same.
     */
    public PoiCitySearchOption scope(int scope) {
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
