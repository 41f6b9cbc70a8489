/*
 * Loads the home screen's data. Once a view attaches, onViewAttach gets the UserApi, and each
 * public method sends one request, composes it with ResponseTransformer and bindToLifeCycle, and
 * hands the typed result to one HomeView callback. The methods share only the api field, so no
 * request method may run before onViewAttach. Success callbacks check view for null; the error
 * callbacks only defer to ResponseSubscriber, so HomeView gets no callback of its own on failure.
 * homeActivityList picks one of two endpoints by a flag and casts the untyped result back to the
 * matching bean.
 */
package com.zk.store.presenter;

import android.text.TextUtils;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.HomeView;
import com.zk.store.module.CompanyInfoBean;
import com.zk.store.module.CurrentChestInfoBean;
import com.zk.store.module.HomeActivityBean;
import com.zk.store.module.HomeNoticeBean;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.module.ModuleMessageBean;
import com.zk.store.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Assigned in onViewAttach and null before it, so a request method called earlier dereferences
     * null.
     */
    private UserApi api;


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // A fresh api is fetched on every attach and replaces the previous instance.
        api = getApi(UserApi.class);
    }

    /**
     * 获取模块消息
     */
    public void homeModuleMessage() {
        api.homeModuleMessage()
                .compose(new ResponseTransformer<ModuleMessageBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<ModuleMessageBean>() {
                    @Override
                    public void success(ModuleMessageBean message) {
                        // The response arrives asynchronously, so view is checked when it lands
                        // rather than when the request was made.
                        if (view != null) {
                            view.moduleSuccess(message);
                        }
                    }

                    // Only delegates to super, so the default ResponseSubscriber handling applies
                    // and HomeView is not notified.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 公告信息
     */
    public void homeNoticeMessage() {
        api.homeNoticeMessage()
                .compose(new ResponseTransformer<HomeNoticeBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<HomeNoticeBean>() {
                    @Override
                    public void success(HomeNoticeBean message) {
                        if (view != null) {
                            view.noticeSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取当前箱子信息
     */
    public void homeCurrentChest(double lat, double lng, String cityId) {
        // Every query value is sent as text: lat 31.25 becomes "31.25". cityId goes through
        // String.valueOf(Object), so a null cityId is sent as the text "null".
        Map<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        map.put("cityId", String.valueOf(cityId));
        api.homeCurrentChest(map)
                .compose(new ResponseTransformer<CurrentChestInfoBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CurrentChestInfoBean>() {
                    @Override
                    public void success(CurrentChestInfoBean message) {
                        if (view != null) {
                            view.currentChestSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 活动信息(activityFlag为"0"时是柯柯建议)
     *
     * @param activityFlag
     */
    public void homeActivityList(final String activityFlag) {
        // chestNo is read again on each call. A flag of exactly "0" selects homeKKSuggest; any
        // other value, null included, selects homeActivityList, because TextUtils.equals returns
        // false for null against "0".
        final String chestNo = SPUtils.getChestNo(getContext());
        (TextUtils.equals(activityFlag, "0") ? api.homeKKSuggest(chestNo) : api.homeActivityList(chestNo))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    public void success(Object message) {
                        if (view != null) {
                            // The same flag test is repeated so that each cast matches the
                            // endpoint chosen above: "0" expects a KKSuggestBean, anything else a
                            // HomeActivityBean. If either test changes alone, the cast throws
                            // ClassCastException.
                            if (TextUtils.equals(activityFlag, "0")) {
                                view.kkSuggestSuccess((KKSuggestBean) message);
                            } else {
                                view.homeActivitySuccess((HomeActivityBean) message);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取公司信息
     */
    public void homeCompanyInfo() {
        api.homeCompanyInfo()
                .compose(new ResponseTransformer<CompanyInfoBean>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<CompanyInfoBean>() {
                    @Override
                    public void success(CompanyInfoBean message) {
                        if (view != null) {
                            view.companyInfoSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Empty, so nothing loads automatically; the screen must call the request methods itself.
     */
    @Override
    public void onStart() {

    }
}
