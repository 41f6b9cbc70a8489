/*
 * Declares a single callback carrying a generic result for order data.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.DefaultBean;

public interface ConfirmOrderView extends BaseView {

    void getOrderData(DefaultBean result);

}
