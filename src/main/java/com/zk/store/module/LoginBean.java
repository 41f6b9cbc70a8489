/*
 * Holds the data part of a sign-in response: the token, the user's name, mobile phone, head
 * picture address and id, each as a string with a getter only.
 */
package com.zk.store.module;

/**
 * The signed-in user and its token.
 */
public class LoginBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The token string of this sign-in; this class only carries it, and nothing here stores or
         * sends it.
         */
        private String certificationTokenId;
        private String uname;
        private String mobilePhone;
        private String headUrl;
        private String userId;

        public String getCertificationTokenId() {
            return certificationTokenId;
        }

        public String getUname() {
            return uname;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getUserId() {
            return userId;
        }
    }
}
