/*
 * Receives three separate results: status amounts, suggestion data and order quantities, each
 * delivered by its own callback.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.module.MineOrderQuantityBean;
import com.zk.store.module.MyStatusBean;

public interface MineView extends BaseView {
    void statusAmountResult(MyStatusBean result);

    void kkSuggestResult(KKSuggestBean result);

    void orderQuantityResult(MineOrderQuantityBean result);

}
