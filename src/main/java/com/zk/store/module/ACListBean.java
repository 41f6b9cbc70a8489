/*
 * Gson fills the private fields from JSON keys of the same names. A key the answer lacks leaves
 * its field at 0 or null, so records may be null as well as empty.
 */
package com.zk.store.module;

import java.util.List;

/**
 * One page of an activity's goods.
 */
public class ACListBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int current;
        private int total;
        private int size;
        private List<HomeMedicineInfoBean> records;

        public int getCurrent() {
            return current;
        }

        public int getTotal() {
            return total;
        }

        public int getSize() {
            return size;
        }

        public List<HomeMedicineInfoBean> getRecords() {
            return records;
        }
    }
}
