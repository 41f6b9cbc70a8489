/*
 * Three strings filled by Gson from keys of the same names. A key the answer leaves out stays
 * null, so screens showing the card get null rather than an empty string.
 */
package com.zk.store.module;

/**
 * The company card on the home screen.
 */
public class CompanyInfoBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String groupTitle;
        private String groupBanner;
        private String groupUrl;

        public String getGroupTitle() {
            return groupTitle;
        }

        public String getGroupBanner() {
            return groupBanner;
        }

        public String getGroupUrl() {
            return groupUrl;
        }
    }
}
