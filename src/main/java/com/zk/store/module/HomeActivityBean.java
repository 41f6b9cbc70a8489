/*
 * Holds a response whose data is a list of activities, each with an id, a name, a banner address
 * and its own list of product rows. Unlike most beans here, the inner DataBean has setters that
 * return the same instance, so an activity can also be built in code by chaining calls.
 */
package com.zk.store.module;

import java.util.List;

/**
 * The activities of a chest with their goods.
 */
public class HomeActivityBean extends DefaultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activityId;
        private String activityName;
        private String activityBanner;
        /**
         * Products of this activity, in HomeMedicineInfoBean row shape; this stays null until it
         * is set or filled from a response.
         */
        private List<HomeMedicineInfoBean> wechatActivityDrugList;

        public String getActivityId() {
            return activityId;
        }

        /**
         * Each setter returns this so that calls can be chained, such as new
         * DataBean().setActivityId(a).setActivityName(b).build().
         */
        public DataBean setActivityId(String activityId) {
            this.activityId = activityId;
            return this;
        }

        public String getActivityName() {
            return activityName;
        }

        public DataBean setActivityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        public String getActivityBanner() {
            return activityBanner;
        }

        public DataBean setActivityBanner(String activityBanner) {
            this.activityBanner = activityBanner;
            return this;
        }

        public List<HomeMedicineInfoBean> getWechatActivityDrugList() {
            return wechatActivityDrugList;
        }

        public DataBean setWechatActivityDrugList(List<HomeMedicineInfoBean> wechatActivityDrugList) {
            this.wechatActivityDrugList = wechatActivityDrugList;
            return this;
        }

        /**
         * Hands back the same object rather than a copy, so a setter called after build still
         * changes the returned activity.
         */
        public DataBean build() {
            return this;
        }
    }
}
