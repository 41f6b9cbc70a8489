/*
 * Drives the shopping cart with four requests: a paged cart list, quantity changes, bulk removal
 * and the item count. Each method sends one UserApi request and passes the result to a ShopView
 * callback. changeCarNum builds an org.json object, while deleteCarPro builds a fastjson array.
 * The api field is set in onViewAttach, which must run first.
 */
package com.zk.store.presenter;

import com.alibaba.fastjson.JSONArray;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.ShopView;
import com.zk.store.module.CarNumBean;
import com.zk.store.module.ChangeCarNumBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.DeleteBean;
import com.zk.store.module.ShopCarFatherBean;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPresenter extends BasePresenter<ShopView> {
    private UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    /**
     * Pages hold ten items. isRefresh is not sent and is returned unchanged to view.getCarList.
     */
    public void getCarList(int page, final boolean isRefresh) {
        api.getShopCarList(page, 10)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<ShopCarFatherBean>() {
                    @Override
                    public void success(ShopCarFatherBean message) {
                        view.getCarList(message, isRefresh);
                    }
                });
    }

    /**
     * 改变购物车数量
     *
     * @param shoppingCardId
     * @param changeType
     */
    public void changeCarNum(String shoppingCardId, int changeType) {
        // changeType is stored as a JSON number and shoppingCardId as a string, for example
        // {"shoppingCardId":"a1","changeType":1}. A failed put is only printed.
        JSONObject object = new JSONObject();
        try {
            object.put("shoppingCardId", shoppingCardId);
            object.put("changeType", changeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.changeCarNum(RequestBody.create(MainActivity.JSON, object.toString()))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<ChangeCarNumBean>() {
                    @Override
                    public void success(ChangeCarNumBean message) {
                        view.changeCarNum(message);
                    }
                });
    }
    /**
     * Sends every id in one request rather than one request per id.
     */
    public void deleteCarPro( List<String> shoppingCardId) {
        // Each id becomes one DeleteBean: for ids ["a","b"] the array holds two DeleteBean
        // objects, serialized by toJSONString. An empty list sends "[]", and a null list throws
        // NullPointerException at size().
        JSONArray array = new JSONArray();
        for (int i = 0; i < shoppingCardId.size(); i++) {
            DeleteBean deleteBean = new DeleteBean();
            deleteBean.setId(shoppingCardId.get(i));
            array.add(deleteBean);

        }
        api.deleteCarPro(RequestBody.create(MainActivity.JSON, array.toJSONString()))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<DefaultBean>() {
                    @Override
                    public void success(DefaultBean message) {
                        view.deleteCarPro(message);
                    }
                });
    }

    /**
     * 获取商品数量
     */
    public void getCarNum() {
        // Of the four subscribers in this class, only this one is given the view.
        api.getCarNum()
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CarNumBean>(view) {
                    @Override
                    public void success(CarNumBean message) {
                        view.getCarNum(message);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
