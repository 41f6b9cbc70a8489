/*
 * Presenter for the route view that fetches nothing; its onStart is empty.
 */
package com.zk.store.presenter;

import com.calmeto.base.BasePresenter;
import com.zk.store.inteface.CheckRouteView;

public class CheckRoutePresenter extends BasePresenter<CheckRouteView> {


    @Override
    public void onStart() {

    }

}
