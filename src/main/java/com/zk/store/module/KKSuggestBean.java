package com.zk.store.module;

import java.util.List;

/**
 * The top ten products of a chest.
 */
public class KKSuggestBean extends DefaultBean {
    private List<HomeMedicineInfoBean> data;

    public List<HomeMedicineInfoBean> getData() {
        return data;
    }
}
