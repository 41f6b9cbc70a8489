/*
 * Holds a response whose data is a list of notices, each with a title, a banner picture address
 * and the address of the notice page.
 */
package com.zk.store.module;

import java.util.List;

/**
 * The notices on the home screen.
 */
public class HomeNoticeBean extends DefaultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * ModuleMessageBean.DataBean extends this class, so changing these fields also changes the
     * shape of the home banners.
     */
    public static class DataBean {
        private String title;
        private String bannerUrl;
        private String noticeUrl;

        public String getTitle() {
            return title;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }
    }
}
