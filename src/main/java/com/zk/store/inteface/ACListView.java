/*
 * Receives a paged activity product list, or notice that loading it failed.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.ACListBean;

public interface ACListView extends BaseView {
    void acListSuccess(ACListBean data);
    void acListFailed();
}
