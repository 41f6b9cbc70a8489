/*
 * Receives the login result, and separately the generic result of a code request.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.LoginBean;

public interface LoginView extends BaseView {
    void loginResult(LoginBean result);

    void getCodeResult(DefaultBean result);

}
