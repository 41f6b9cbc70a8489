/*
 * Holds one page of search results: an int total and the page's records, in HomeMedicineInfoBean
 * row shape. SearchResultPresenter.searchDrugInfo hands this bean to its view.
 */
package com.zk.store.module;

import java.util.List;

/**
 * One page of search results.
 */
public class SearchDrugBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<HomeMedicineInfoBean> records;

        public int getTotal() {
            return total;
        }

        public List<HomeMedicineInfoBean> getRecords() {
            return records;
        }
    }
}
