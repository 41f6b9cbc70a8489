package com.zk.store.module;

/**
 * The pickup code of an order and its QR picture.
 */
public class QrCodeIconBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrCodeUrl;
        private String code;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getCode() {
            return code;
        }
    }
}
