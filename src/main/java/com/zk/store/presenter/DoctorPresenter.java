/*
 * Requests consultation details from two fixed endpoints through the same API method and response
 * type. Both deliver to the view's single getResult callback.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.DoctorView;
import com.zk.store.module.DoctorBean;

public class DoctorPresenter extends BasePresenter<DoctorView> {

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
     * 药师咨询
     */
    public void getDoctor() {
        // The endpoint is passed as a full URL argument.
        api.getDoctor("https://store.example/wechat/wechatPharmacistAdvisory/query/getHomePharmacistAdvisoryInfo")
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<DoctorBean>(view) {
                    @Override
                    public void success(DoctorBean result) {
                        view.getResult(result);

                    }
                });
    }

    /**
     * 客服中心
     */
    public void getService() {
        // Same call and callback as getDoctor with a different URL, so getResult alone does not
        // say which of the two requests it answers; callers must track that themselves.
        api.getDoctor("https://store.example/wechat/wechatCustomerAdvisory/query/getHomeCustomerAdvisoryInfo")
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<DoctorBean>(view) {
                    @Override
                    public void success(DoctorBean result) {
                        view.getResult(result);

                    }
                });
    }

}
