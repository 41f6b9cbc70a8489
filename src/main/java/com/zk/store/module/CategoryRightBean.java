/*
 * Gson fills the paging fields and the record list by name, leaving a missing list null.
 * RecordsBean adds nothing to HomeMedicineInfoBean, so its rows can go wherever that type is
 * expected.
 */
package com.zk.store.module;

import java.util.List;

/**
 * One page of the goods of a category.
 */
public class CategoryRightBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int size;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public int getSize() {
            return size;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean extends HomeMedicineInfoBean {
        }
    }
}
