/*
 * Stand-in for the Baidu search SDK (a service, not served here): finds the places of the places file (stubs/resources/places.json) whose
 * name or street holds the keyword, within the city when the option limits it. The result
 * reaches the listener after the caller returns.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            boolean inCity = !option.cityLimit || place.city.equals(option.city);
            boolean matches = place.name.contains(option.keyword) || place.street.contains(option.keyword);
            if (inCity && matches) {
                found.add(new PoiInfo(place.uid, place.name, place.district, place.city, place.address(), new LatLng(place.lat, place.lng)));
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(found.isEmpty() ? null : found));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
