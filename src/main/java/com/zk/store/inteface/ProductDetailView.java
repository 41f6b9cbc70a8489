/*
 * Receives four independent results: product detail, the addCar result, the current car number and
 * a detail order list, each on its own callback.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.AddCarBean;
import com.zk.store.module.CarNumBean;
import com.zk.store.module.DetailOrderListBean;
import com.zk.store.module.ProductDetailBean;

public interface ProductDetailView extends BaseView {
    void getDetail(ProductDetailBean result);

    void addCar(AddCarBean result);

    void getCarNum(CarNumBean result);

    void getOrderList(DetailOrderListBean result);


}
