/*
 * Receives details of the current chest after a location lookup succeeds.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.CurrentChestInfoBean;

public interface ChangeAddressView extends BaseView {
    void currentChestSuccess(CurrentChestInfoBean data);
}
