package com.zk.store.module;

/**
 * The new quantity of a cart line.
 */
public class ChangeCarNumBean extends DefaultBean {
    private int data;

    public int getData() {
        return data;
    }
}
