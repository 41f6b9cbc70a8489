/*
 * Sends the logout request and passes the DefaultBean reply to SettingView.logoutResult. The api
 * field is package-visible and set in onViewAttach, which must come before logout.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.SettingView;
import com.zk.store.module.DefaultBean;

public class SettingPresenter extends BasePresenter<SettingView> {
    UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    public void logout() {
        // Nothing local is cleared here; the only effect beyond the request is the view callback.
        api.logout()
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<DefaultBean>(view) {
                    @Override
                    public void success(DefaultBean message) {
                        view.logoutResult(message);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
