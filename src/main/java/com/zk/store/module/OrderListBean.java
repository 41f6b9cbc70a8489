/*
 * Wraps a page of orders: an int total and the RecordsListBean list of this page. A missing list
 * stays null, so check it before iterating.
 */
package com.zk.store.module;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderListBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<RecordsListBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsListBean> getRecords() {
            return records;
        }
    }
}
