/*
 * Receives the nearby chest list, and a collect result together with the row position and chest it
 * applies to.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.ChestInfoBean;
import com.zk.store.module.CollectBean;
import com.zk.store.module.NearbyChestListBean;

public interface ChangeMedicineView extends BaseView {
    void medicineChestSuccess(NearbyChestListBean data);

    void collectionSuccess(int  position, ChestInfoBean data, CollectBean collectBean);
}
