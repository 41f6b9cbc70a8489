/*
 * Declares one callback, pay, which is handed a CreatOrderBean result.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.CreatOrderBean;

public interface SelectPayView extends BaseView {
    void pay(CreatOrderBean result);

}
