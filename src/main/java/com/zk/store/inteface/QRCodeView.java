/*
 * Receives a QR list page with a reload flag, a QR icon, and a cancel result tagged with its row
 * position.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.QRCodeBean;
import com.zk.store.module.QrCodeIconBean;

public interface QRCodeView extends BaseView {

    void getQrList(QRCodeBean result, boolean isReload);

    void getQrIcon(QrCodeIconBean result);

    void cancelOrder(DefaultBean result,int position);

}
