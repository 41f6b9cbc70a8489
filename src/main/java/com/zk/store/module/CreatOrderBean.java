/*
 * Gson fills data by field name, so each payment value comes from the key of the same name,
 * packageName included. The class and DataBean are Serializable, but DefaultBean is not, so Java
 * serialization keeps only data, and code and message come back null.
 */
package com.zk.store.module;

import java.io.Serializable;

/**
 * The payment parameters of a created order.
 */
public class CreatOrderBean extends DefaultBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String money;
        private String partnerid;
        private String prepayid;
        private String packageName;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getMoney() {
            return money;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
