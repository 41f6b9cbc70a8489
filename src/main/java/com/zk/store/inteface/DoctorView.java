/*
 * Receives one DoctorBean result; DoctorPresenter delivers both of its lookups through this one
 * method.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.DoctorBean;

public interface DoctorView extends BaseView {
    void getResult(DoctorBean result);
}
