/*
 * Fetches chests near a position and city, and collects a chosen chest by sending its number as a
 * JSON body. Results go to the view's medicineChestSuccess and collectionSuccess; failures only
 * reach the base subscriber's onError. The API handle is set in onViewAttach, so both calls need
 * an attached view.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.ChangeMedicineView;
import com.zk.store.module.ChestInfoBean;
import com.zk.store.module.CollectBean;
import com.zk.store.module.NearbyChestListBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMedicinePresenter extends BasePresenter<ChangeMedicineView> {
    UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        api = getApi(UserApi.class);
    }

    @Override
    public void onStart() {

    }

    public void medicineChestInfo(double lat, double lon, String cityId) {

        Map<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lon));
        // cityId goes in as is; unlike ChangeAddressPresenter, a null stays a null map value
        // instead of becoming the text null.
        map.put("cityId", cityId);
        api.nearbyChestList(map).compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<NearbyChestListBean>() {
                    @Override
                    public void success(NearbyChestListBean data) {
                        view.medicineChestSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Collects the chest by its number; the returned CollectBean carries the result, and position
     * and bean are handed back unchanged.
     */
    public void addCollection(int position, ChestInfoBean chestInfoBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a chest with no number yields
            // the body {}.
            jsonObject.put("medicineNo", chestInfoBean.getMedicineNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // MainActivity.JSON is the media type of the body; the JSON text becomes the raw request
        // payload.
        api.addCollection(RequestBody.create(MainActivity.JSON, jsonObject.toString()))
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<CollectBean>() {
                    @Override
                    public void success(CollectBean collectBean) {
                        // Both values are captured by the anonymous subscriber, so they refer to
                        // this call's arguments even if several collects are in flight.
                        view.collectionSuccess(position, chestInfoBean, collectBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
