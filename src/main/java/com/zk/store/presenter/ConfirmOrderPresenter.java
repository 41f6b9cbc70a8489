/*
 * Obtains the API handle when a view attaches but issues no requests; onStart does nothing.
 */
package com.zk.store.presenter;

import com.calmeto.base.BasePresenter;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.ConfirmOrderView;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {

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
