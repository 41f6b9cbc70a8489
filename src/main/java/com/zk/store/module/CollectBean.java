package com.zk.store.module;

/**
 * The id of a new collection record.
 */
public class CollectBean extends DefaultBean {
    private String data;

    public String getData() {
        return data;
    }
}
