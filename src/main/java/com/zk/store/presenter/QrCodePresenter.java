/*
 * Serves the QR-code screen with three requests: a paged list of QR codes, the QR code and text
 * for one order, and order cancellation. Each sends one UserApi request and passes the bean to a
 * QRCodeView callback. The api field is set in onViewAttach, which must come first. getQrCodeIcon
 * and cancelOrder send the same requests as the methods of those names in OrderPresenter but
 * report to QRCodeView.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.QRCodeView;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.QRCodeBean;
import com.zk.store.module.QrCodeIconBean;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodePresenter extends BasePresenter<QRCodeView> {
    private UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    /**
     * 获取二维码列表
     */
    public void getQrCodeList(int page, final boolean isRefresh) {
        // The page size is fixed at ten. isRefresh is not sent and is returned unchanged with the
        // list.
        api.getQrCodeList(page, 10)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<QRCodeBean>() {
                    @Override
                    public void success(QRCodeBean message) {
                        view.getQrList(message, isRefresh);
                    }
                });
    }

    /**
     * 获取二维码和文字列表
     */
    public void getQrCodeIcon(String orderId) {
        // orderId is passed unchanged as the only argument. The subscriber below is built without
        // the view.
        api.getQrCodeIcon(orderId)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<QrCodeIconBean>() {
                    @Override
                    public void success(QrCodeIconBean message) {
                        view.getQrIcon(message);
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param cancelReason
     * @param pos
     */
    public void cancelOrder(String orderId, String cancelReason, int pos) {
        // A null cancelReason leaves the key out, because org.json's put with a null value removes
        // the name. A failed put is only printed and the request is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
            object.put("cancelReason", cancelReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Here bindToLifeCycle is applied before ResponseTransformer, the reverse of the two
        // methods above. pos is echoed to view.cancelOrder.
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
    @Override
    public void onStart() {

    }
}
