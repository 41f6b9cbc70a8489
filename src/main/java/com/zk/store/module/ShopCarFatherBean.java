/*
 * Holds one page of the cart: an int total and the records, each a ShopCarBean that groups the
 * lines of one chest.
 */
package com.zk.store.module;

import java.util.List;

/**
 * One page of the cart, grouped by chest.
 */
public class ShopCarFatherBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ShopCarBean> records;

        public int getTotal() {
            return total;
        }

        public List<ShopCarBean> getRecords() {
            return records;
        }
    }
}
