/*
 * Looks up the current chest for a position and city and passes it to the view. Errors get only
 * the base subscriber's handling, with no view callback.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.ChangeAddressView;
import com.zk.store.module.CurrentChestInfoBean;

import java.util.HashMap;
import java.util.Map;

public class ChangeAddressPresenter extends BasePresenter<ChangeAddressView> {
    UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        api = getApi(UserApi.class);
    }

    @Override
    public void onStart() {
    }

    public void homeCurrentChest(double lat, double lon, String cityId) {

        Map<String, String> map = new HashMap<>();
        // Coordinates are sent as Double.toString text, so 30.25 becomes "30.25".
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lon));
        // String.valueOf on a String variable returns "null" for null, so a missing cityId is sent
        // as the text null rather than omitted.
        map.put("cityId", String.valueOf(cityId));

        api.homeCurrentChest(map).compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CurrentChestInfoBean>() {
                    @Override
                    public void success(CurrentChestInfoBean data) {
                        if (view != null) {
                            view.currentChestSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
