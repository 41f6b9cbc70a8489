package com.zk.store.module;

/**
 * The number of items in the cart, as text.
 */
public class CarNumBean extends DefaultBean {
    private String data;

    public String getData() {
        return data;
    }
}
