package com.zk.store.module;

import java.util.List;

/**
 * The chests near a point.
 */
public class NearbyChestListBean extends DefaultBean {
    private List<ChestInfoBean> data;

    public List<ChestInfoBean> getData() {
        return data;
    }
}
