package com.zk.store.module;

/**
 * A cart line to delete.
 */
public class DeleteBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
