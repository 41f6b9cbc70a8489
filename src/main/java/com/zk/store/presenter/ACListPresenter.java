/*
 * Loads one page of activity products for the chest number saved in preferences and forwards the
 * result to the attached view, calling acListFailed on any request error. The API handle is
 * created in onViewAttach, so requests must come after the view is attached. bindToLifeCycle binds
 * each request to the presenter's lifecycle.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.ACListView;
import com.zk.store.module.ACListBean;
import com.zk.store.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class ACListPresenter extends BasePresenter<ACListView> {
    UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        api = getApi(UserApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * 分页获取活动商品列表（当前药柜）
     *
     * @param currentPage 页码
     * @param activityId  活动id
     */
    public void homeActivityPage(int currentPage, String activityId) {

        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("activityId", activityId);
        // The chest number comes from stored preferences, not a parameter, so results follow the
        // currently saved chest.
        map.put("medicineNo", SPUtils.getChestNo(getContext()));

        api.homeActivityPage(map).compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<ACListBean>() {
                    @Override
                    public void success(ACListBean data) {
                        // Skips the callback when the view has been detached by the time the
                        // response arrives.
                        if (view != null) {
                            view.acListSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the view is told of the failure.
                        super.onError(e);
                        if (view != null) {
                            view.acListFailed();
                        }
                    }
                });
    }
}
