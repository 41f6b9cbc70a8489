/*
 * Only gets a UserApi when the PayStateView attaches; it sends no requests, and onStart is empty.
 */
package com.zk.store.presenter;

import com.calmeto.base.BasePresenter;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.PayStateView;

public class PayStatePresenter extends BasePresenter<PayStateView> {
    private UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    @Override
    public void onStart() {

    }
}
