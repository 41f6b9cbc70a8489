/*
 * Loads the top-ten products of the chest whose number SPUtils holds, then reports success or
 * failure to the search view. The view is checked for null in both callbacks, because this
 * subscriber does not receive the view.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.SearchView;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.util.SPUtils;

public class SearchPresenter extends BasePresenter<SearchView> {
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
     * The top ten of the current chest.
     */
    public void homeKKSuggest() {
        // The chest number is read from SPUtils on each call, so the request follows whichever
        // chest was stored most recently.
        api.homeKKSuggest(SPUtils.getChestNo(getContext()))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<KKSuggestBean>() {
                    @Override
                    public void success(KKSuggestBean data) {
                        if (view != null) {
                            view.kkSuggestSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and only then is the view told of
                        // the failure, if a view is still attached.
                        super.onError(e);
                        if (view != null) {
                            view.kkSuggestFailed();
                        }
                    }
                });
    }
}
