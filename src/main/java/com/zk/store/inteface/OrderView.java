package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.CreatOrderBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.DoctorBean;
import com.zk.store.module.OrderListBean;
import com.zk.store.module.QrCodeIconBean;

public interface OrderView extends BaseView {
    /**
     * isReload tells the view whether this page replaces the list or follows it.
     */
    void orderList(OrderListBean result, boolean isReload);

    void payOrder(CreatOrderBean result);

    void getPhone(DoctorBean result);

    void getQrIcon(QrCodeIconBean result);

    /**
     * cancelOrder and deleteOrder carry the row position with the result so the view can remove
     * that row.
     */
    void cancelOrder(DefaultBean result,int position);

    void reBuyOrder(DefaultBean result);

    void deleteOrder(DefaultBean result,int position);

}
