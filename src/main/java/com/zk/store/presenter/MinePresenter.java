/*
 * Backs the profile screen with three requests: sending a suggestion, fetching order quantities
 * and fetching per-status counts. Each result goes to one MineView callback. The api field is set
 * in onViewAttach, which must run first. getStatus applies bindToLifeCycle before
 * ResponseTransformer, the reverse of the other two methods.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.MineView;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.module.MineOrderQuantityBean;
import com.zk.store.module.MyStatusBean;

public class MinePresenter extends BasePresenter<MineView> {
    /**
     * Has no access modifier, so other classes in this package can read or replace it.
     */
    UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    /**
     * 柯柯建议
     *
     * @param content
     */
    public void suggest(String content) {
        // content is passed to kkSuggest as a plain argument, with no JSON body around it.
        api.kkSuggest(content)
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<KKSuggestBean>(view) {
                    @Override
                    public void success(KKSuggestBean message) {
                        view.kkSuggestResult(message);
                    }
                });
    }

    /**
     * Takes no arguments, and the subscriber is given the view, like the other two methods here.
     */
    public void orderQuantity() {
        api.orderQuantity()
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<MineOrderQuantityBean>(view) {
                    @Override
                    public void success(MineOrderQuantityBean quantity) {
                        view.orderQuantityResult(quantity);
                    }
                });
    }

    /**
     * 获取各状态数量
     */
    public void getStatus() {
        api.getStatusAmount()
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<MyStatusBean>(view) {
                    @Override
                    public void success(MyStatusBean status) {
                        view.statusAmountResult(status);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
