package com.zk.store.module;

/**
 * The chest nearest a point or in a city; null when there is none.
 */
public class CurrentChestInfoBean extends DefaultBean {
    private ChestInfoBean data;

    public ChestInfoBean getData() {
        return data;
    }
}
