/*
 * Handles Baidu location results. GPS, network and offline fixes go to the CustomListener as a
 * success and, when an address is present, are saved through SPUtils as a ShowLocation. Every
 * other result type goes to the failure callback. The success callback runs before the save, so a
 * listener that reads SPUtils inside it still sees the previously stored address.
 */
package com.zk.store.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.zk.store.module.ShowLocation;
import com.zk.store.util.SPUtils;

public class MyLocationListener extends BDAbstractLocationListener {
    /**
     * Both branches call this without a check, so it must be non-null.
     */
    private  CustomListener listener;
    private Context context;

    public MyLocationListener(Context context, CustomListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.e("TAG", "onReceiveLocation: " + new Gson().toJson(location) );
        // The three listed types count as a usable fix, and any other type, including errors,
        // falls through to default.
        switch (location.getLocType()) {
            case BDLocation.TypeGpsLocation:
            case BDLocation.TypeNetWorkLocation:
            case BDLocation.TypeOffLineLocation:
                listener.locationListenerSuccess(location);
                if (location.getAddress() != null) {
                    String address = location.getDistrict() + location.getTown() + location.getStreet() + location.getStreetNumber();
                    // Concatenating null parts yields the text "null", so when all four parts are
                    // null or empty the result would read "nullnullnullnull"; it is replaced by an
                    // empty string instead.
                    if (TextUtils.isEmpty(location.getDistrict()) && TextUtils.isEmpty(location.getTown()) && TextUtils.isEmpty(location.getStreet()) && TextUtils.isEmpty(location.getStreetNumber())) {
                        address = "";
                    }
                    //存储当前地址到本地
                    ShowLocation showLocation = new ShowLocation.Builder()
                            .setAddress(location.getAddrStr())
                            .setCity(location.getCity())
                            .setProvince(location.getProvince())
                            .setDistrict(location.getDistrict())
                            .setLatitude(location.getLatitude())
                            .setLongitude(location.getLongitude())
                            .setCurrentAddress(address)
                            .build();
                    // Overwrites the saved address each time a fix with an address arrives.
                    SPUtils.setShowAddress(context, showLocation);
                }
                break;
            default:
                Log.e("TAG", "onReceiveLocation:" + location.getLocTypeDescription());
                // Failures pass the raw BDLocation so the listener can read its type and
                // description.
                listener.locationListenerFailed(location);
                break;
        }
    }

    public interface CustomListener {
        void locationListenerSuccess(BDLocation bdLocation);

        void locationListenerFailed(BDLocation bdLocation);
    }
}
