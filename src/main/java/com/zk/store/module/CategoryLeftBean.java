/*
 * Each entry pairs a category id with its display name, filled by Gson by field name. data stays
 * null when the answer has none.
 */
package com.zk.store.module;

import java.util.List;

/**
 * The categories of a chest.
 */
public class CategoryLeftBean extends DefaultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String drugTypeId;
        private String drugType;

        public String getDrugTypeId() {
            return drugTypeId;
        }

        public String getDrugType() {
            return drugType;
        }
    }
}
