/*
 * Creates an order from a ConfirmOrderBean and hands the server's CreatOrderBean to
 * SelectPayView.pay. The body is built with fastjson. The api field is set in onViewAttach, which
 * must run before createOrder.
 */
package com.zk.store.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.SelectPayView;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.module.CreatOrderBean;

import okhttp3.RequestBody;

public class SelectPayPresenter extends BasePresenter<SelectPayView> {
    private UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    /**
     * 创建订单
     *
     * @param confirmOrderBean
     */
    public void createOrder(ConfirmOrderBean confirmOrderBean) {
        // getMedicineInfoList must not return null, because addAll needs a collection. Its items
        // are copied into the array and serialized by toJSONString together with orderAmount.
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        array.addAll(confirmOrderBean.getMedicineInfoList());
        object.put("medicineInfoList", array);
        object.put("orderAmount", confirmOrderBean.getOrderAmount());
        // payType is always "WECHAT", so every order created here carries that pay type.
        object.put("payType", "WECHAT");

        api.creatOrder(RequestBody.create(MainActivity.JSON, object.toJSONString()))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CreatOrderBean>() {
                    @Override
                    public void success(CreatOrderBean message) {
                        view.pay(message);
                    }
                });

    }

    @Override
    public void onStart() {

    }
}
