/*
 * Requests one page of the current chest's goods that match a keyword, with an optional category
 * filter. The parameters are built into a string map, the request passes through
 * ResponseTransformer and bindToLifeCycle, and the result or failure goes to the view only while a
 * view is attached.
 */
package com.zk.store.presenter;

import android.text.TextUtils;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.SearchResultView;
import com.zk.store.module.SearchDrugBean;
import com.zk.store.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {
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
     * One page of the current chest's goods that match the keyword, optionally of one category.
     */
    public void searchDrugInfo(int currentPage, String drugTypeId, String searchKeyword) {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as text; the pages and their numbering are decided by the
        // server.
        map.put("currentPage", String.valueOf(currentPage));
        // The page size is fixed at 10.
        map.put("pageSize", "10");
        map.put("medicineNo", SPUtils.getChestNo(getContext()));
        // TextUtils.isEmpty is true for both null and "", so either value leaves the category out.
        // For example, page 2 with drugTypeId "" sends currentPage=2, pageSize=10, medicineNo and
        // searchKeyword only.
        if (!TextUtils.isEmpty(drugTypeId)) {
            map.put("drugTypeId", drugTypeId);
        }
        // The keyword is always put into the map, even when it is empty.
        map.put("searchKeyword", searchKeyword);
        api.searchDrugInfo(map)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<SearchDrugBean>() {
                    @Override
                    public void success(SearchDrugBean data) {
                        if (view != null) {
                            view.searchDrugSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.searchDrugFailed();
                        }
                    }
                });
    }
}
