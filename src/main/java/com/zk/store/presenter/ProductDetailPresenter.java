/*
 * Loads a product's detail page and acts on it. getProductDetail fetches the product at a chest,
 * getCarNum fetches the cart count, addCar puts an amount into the cart and getOrderList prepares
 * a buy-now order. Each call passes through ResponseTransformer and bindToLifeCycle, then hands
 * the success result to the matching method on the view. The api field is only set in
 * onViewAttach, so every call must come after the view is attached.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.ProductDetailView;
import com.zk.store.module.AddCarBean;
import com.zk.store.module.CarNumBean;
import com.zk.store.module.DetailOrderListBean;
import com.zk.store.module.ProductDetailBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {
    /**
     * Set in onViewAttach, so it stays null until then; calling a request method earlier fails on
     * this field.
     */
    private UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * The product as the chest offers it, with the chest's stock.
     */
    public void getProductDetail(String drugNo, String medicineNo) {
        // Sends the product and chest numbers as a map of strings; the chest number is passed in
        // rather than read from SPUtils.
        Map<String, String> map = new HashMap<>();
        map.put("drugNo", drugNo);
        map.put("medicineNo", medicineNo);
        // The subscriber takes the view in its constructor, and success calls the view without a
        // null check, unlike the search presenters.
        api.productDetailInfo(map)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<ProductDetailBean>(view) {
                    @Override
                    public void success(ProductDetailBean result) {
                        view.getDetail(result);
                    }
                });
    }

    public void getCarNum() {
        api.getCarNum()
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CarNumBean>(view) {
                    @Override
                    public void success(CarNumBean result) {
                        view.getCarNum(result);
                    }
                });
    }

    public void addCar(String medicineNo, String drugNo, int amount) {
        // The cart request sends a JSON body instead of a map; buyAmount is put as an int, while
        // getOrderList sends it as a string.
        JSONObject object = new JSONObject();
        try {
            object.put("medicineNo", medicineNo);
            object.put("drugNo", drugNo);
            object.put("buyAmount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent with MainActivity.JSON as its media type and the object's string form
        // as its content.
        api.addCar(RequestBody.create(MainActivity.JSON, object.toString()))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<AddCarBean>(view) {
                    @Override
                    public void success(AddCarBean result) {
                        view.addCar(result);
                    }
                });
    }

    /**
     * Buy now: the line for this amount of the product, ready to be ordered.
     */
    public void getOrderList(String medicineNo, String drugNo, String amount) {
        // The buy-now line is requested with the chest number, product number and amount, all as
        // strings; for example, amount "2" is sent as buyAmount=2.
        Map<String, String> map = new HashMap<>();
        map.put("medicineNo", medicineNo);
        map.put("drugNo", drugNo);
        map.put("buyAmount", amount);
        api.getDetailList(map)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<DetailOrderListBean>(view) {
                    @Override
                    public void success(DetailOrderListBean result) {
                        view.getOrderList(result);
                    }
                });
    }
}
