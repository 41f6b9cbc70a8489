/*
 * Holds the data part of a consulting-page response: a phone number, a banner picture address and
 * a page address, each exposed through a getter only.
 */
package com.zk.store.module;

/**
 * A consulting page: its phone, picture and web page.
 */
public class DoctorBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tel;
        private String banner;
        private String url;

        public String getTel() {
            return tel;
        }

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }
    }
}
