package com.zk.store.module;

import java.util.List;

/**
 * One page of collected chests; a record's id is the collection id.
 */
public class CollectListBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ChestInfoBean> records;

        public int getTotal() {
            return total;
        }

        public List<ChestInfoBean> getRecords() {
            return records;
        }
    }
}
