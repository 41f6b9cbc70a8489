/*
 * Receives a car list page with a reload flag, the car count, a changed count result and a delete
 * result, each on its own callback.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.CarNumBean;
import com.zk.store.module.ChangeCarNumBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.ShopCarFatherBean;

public interface ShopView extends BaseView {

    void getCarList(ShopCarFatherBean result, boolean isReload);

    void getCarNum(CarNumBean result);

    void changeCarNum(ChangeCarNumBean result);

    void deleteCarPro(DefaultBean result);

}
