/*
 * Backs the order screens. It lists pages of orders, deletes, cancels, re-buys and pays for
 * orders, and fetches a customer-service contact and a QR-code list. Each method builds its
 * parameters as a string map or an org.json body, sends one UserApi request, and passes the bean
 * to the matching OrderView callback. Caller values such as the list position or the reload flag
 * are not sent; they are handed back with the result so the callback can match it. The api field
 * is assigned in onViewAttach, which must run first.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.OrderView;
import com.zk.store.module.CreatOrderBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.DoctorBean;
import com.zk.store.module.OrderListBean;
import com.zk.store.module.QrCodeIconBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenter extends BasePresenter<OrderView> {
    private UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    /**
     * Requests one page of ten orders. reload is not sent to the server and is returned unchanged
     * to view.orderList.
     */
    public void orderList(int page,
                          int orderType,
                          boolean reload) {

        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        // orderType 0 maps to an empty string and any other value to its decimal text: 0 gives "",
        // 3 gives "3".
        map.put("orderType", orderType == 0 ? "" : String.valueOf(orderType));
        api.orderList(map)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<OrderListBean>(view) {
                    @Override
                    public void success(OrderListBean message) {
                        view.orderList(message, reload);
                    }
                });
    }

    /**
     * pos is not part of the request; it comes back in view.deleteOrder so the reply can be tied
     * to a list row.
     */
    public void deleteOrder(String orderId, int pos) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.deleteOrder(RequestBody.create(MainActivity.JSON, object.toString()))
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<DefaultBean>(view) {
                    @Override
                    public void success(DefaultBean message) {
                        view.deleteOrder(message, pos);
                    }
                });
    }

    /**
     * Same JSON shape as deleteOrder plus cancelReason. If cancelReason is null, the key is left
     * out, since org.json's put with a null value removes the name.
     */
    public void cancelOrder(String orderId, String cancelReason, int pos) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
            object.put("cancelReason", cancelReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.cancelOrder(RequestBody.create(MainActivity.JSON, object.toString()))
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<DefaultBean>(view) {
                    @Override
                    public void success(DefaultBean message) {
                        view.cancelOrder(message, pos);
                    }
                });
    }

    /**
     * 再次购买
     */
    public void reBuyOrder(String orderId) {

        // Unlike delete, cancel and pay, re-buy sends orderId as a map entry rather than a JSON
        // body.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        api.reBuyOrder(map)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<DefaultBean>(view) {
                    @Override
                    public void success(DefaultBean message) {
                        view.reBuyOrder(message);
                    }
                });
    }

    /**
     * 订单支付
     *
     * @param orderId
     */
    public void pay(String orderId) {
        // Posts {"orderId":orderId} and gets a CreatOrderBean, the same type
        // SelectPayPresenter.createOrder receives, which payOrder passes to the view.
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.payOrder(RequestBody.create(MainActivity.JSON, object.toString()))
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<CreatOrderBean>(view) {
                    @Override
                    public void success(CreatOrderBean message) {
                        view.payOrder(message);
                    }
                });
    }

    /**
     * 获取客服电话
     */
    public void getService() {
        // getDoctor receives a complete address as its argument rather than fixed parameters.
        api.getDoctor("https://store-api.example/wechat/wechatCustomerAdvisory/query/getHomeCustomerAdvisoryInfo")
                .compose(new ResponseTransformer<DoctorBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<DoctorBean>(view) {
                    @Override
                    public void success(DoctorBean message) {
                        view.getPhone(message);
                    }
                });
    }

    /**
     * 获取二维码和文字列表
     */
    public void getQrCodeIcon(String id) {
        // This subscriber is built without the view, unlike the other subscribers in this class,
        // and id is passed unchanged.
        api.getQrCodeIcon(id)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<QrCodeIconBean>() {
                    @Override
                    public void success(QrCodeIconBean message) {
                        // view is used here without a null check.
                        view.getQrIcon(message);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
