/*
 * Wraps one LocationClient built on the application context, so it holds no screen. The
 * constructor also turns GPS on and picks high-accuracy mode, and every other method passes
 * straight through to the client.
 */
package com.zk.store;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The start-up location: one Baidu client asking for an address in BD09ll coordinates.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("BD09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        client.setLocOption(option);
    }

    /**
     * Results reach the listeners registered when they arrive, so a listener registered before
     * start also gets the first one.
     */
    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public boolean isStart() {
        return client.isStarted();
    }

    public void requestLocation() {
        client.requestLocation();
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
