/*
 * Loads pages of collected items near a position and deletes one item by id. Each success goes to
 * the view together with the caller's reload flag or row position. The API handle comes from
 * onViewAttach, so requests need an attached view first.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.CollectionView;
import com.zk.store.module.CollectListBean;
import com.zk.store.module.DefaultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionPresenter extends BasePresenter<CollectionView> {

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
     * 获取收藏商品列表
     *
     * @param reload 是否重新加载
     */
    public void getCollectList(int pageNum, double lat, double lon, final boolean reload) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(pageNum));
        // Example: getCollectList(3, 30.25, 120.5, false) sends currentPage=3, pageSize=10,
        // lat=30.25 and lng=120.5.
        map.put("pageSize", String.valueOf(10));
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lon));
        api.getCollectList(map)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CollectListBean>(view) {
                    @Override
                    public void success(CollectListBean result) {
                        // reload is echoed back untouched; no paging state lives in the presenter.
                        view.listResult(result, reload);

                    }
                });
    }

    /**
     * 删除收藏商品
     */
    public void deleteCollectItem(String id, final int pos) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id travels as a JSON body; a null id makes JSONObject drop the key, leaving {}.
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.deleteCollect(RequestBody.create(MainActivity.JSON, jsonObject.toString()))
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<DefaultBean>(view) {
                    @Override
                    public void success(DefaultBean result) {
                        // pos is not checked here; it is handed back so the view knows which row
                        // the result refers to.
                        view.removeCollectResult(result, pos);

                    }
                });
    }

}
