/*
 * Stand-in for Baidu location (a device service, not served here): reports the position that
 * Android's LocationManager has (a GPS fix gives type 61, a network fix 161), with the address
 * of the nearest entry of the places file; with no position, type 62. Each start() or
 * requestLocation() reports once, after the caller returns.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /**
     * Unlike the Baidu SDK, which positions the device itself and geocodes the fix through its
     * service, this stub reads only Android's last known GPS or network fix. It takes the address
     * from the nearest places.json entry.
     */
    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            result.locType = BDLocation.TypeGpsLocation;
        }
        if (fix == null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            result.locType = BDLocation.TypeNetWorkLocation;
        }
        if (fix == null) {
            result.locType = BDLocation.TypeCriteriaException;
            return result;
        }
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        Places.Place place = option.needAddress ? Places.nearest(fix.getLatitude(), fix.getLongitude()) : null;
        if (place != null) {
            result.addrStr = place.address();
            result.province = place.province;
            result.city = place.city;
            result.district = place.district;
            result.town = place.town;
            result.street = place.street;
            result.streetNumber = place.streetNumber;
        }
        return result;
    }
}
