/*
 * Receives the generic result of a logout request.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.DefaultBean;

public interface SettingView extends BaseView {
    void logoutResult(DefaultBean result);

}
