/*
 * Fetches categories for a chest, and paged product lists that can be filtered, forwarding each
 * response to the view's left or right callback. Both requests use the API handle obtained in
 * onViewAttach, so they need an attached view first.
 */
package com.zk.store.presenter;

import android.text.TextUtils;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.CategoryView;
import com.zk.store.module.CategoryLeftBean;
import com.zk.store.module.CategoryRightBean;

import java.util.HashMap;
import java.util.Map;

public class CategoryPresenter extends BasePresenter<CategoryView> {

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
     * 获取分类
     */
    public void getCategory(String medicineNo) {
        // Unlike the search, medicineNo goes in as a direct argument rather than in a query map.
        api.category(medicineNo)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CategoryLeftBean>(view) {
                    @Override
                    public void success(CategoryLeftBean result) {
                        view.leftResult(result);
                    }
                });
    }

    /**
     * 获取商品列表
     *
     * @param reload 是否重新加载
     */
    public void getCategorySearch(final boolean reload, int pageNum, String drugTypeId, String searchKeyword, String medicineNo) {
        // Example: getCategorySearch(true, 2, null, "cold", "M1") sends currentPage=2,
        // pageSize=10, medicineNo=M1 and searchKeyword=cold. drugTypeId is left out because
        // TextUtils.isEmpty is true for null and for an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("medicineNo", medicineNo);
        if (!TextUtils.isEmpty(drugTypeId)) {
            map.put("drugTypeId", drugTypeId);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("searchKeyword", searchKeyword);
        }
        api.categorySearch(map)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CategoryRightBean>(view) {
                    @Override
                    public void success(CategoryRightBean result) {
                        // reload is handed back untouched; the presenter itself keeps no paging
                        // state.
                        view.rightResult(result, reload);
                    }
                });
    }

}
