/*
 * Holds one product as a chest offers it, including its stock at that chest. Stock is an int, so a
 * missing value reads as 0, while price, specification and the text fields are strings.
 * ProductDetailPresenter.getProductDetail hands this bean to its view.
 */
package com.zk.store.module;

/**
 * A product as a chest offers it.
 */
public class ProductDetailBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String drugNo;
        private String drugName;
        private String drugPrice;
        /**
         * The stock count at this chest; because it is a primitive, an absent value and a stock of
         * zero both read as 0.
         */
        private int stock;
        private String drugEfficacy;
        private String remark;
        private String drugSpecification;
        private String drugUrl;
        private String drugDescription;

        public String getDrugNo() {
            return drugNo;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getDrugPrice() {
            return drugPrice;
        }

        public int getStock() {
            return stock;
        }

        public String getDrugEfficacy() {
            return drugEfficacy;
        }

        public String getRemark() {
            return remark;
        }

        public String getDrugSpecification() {
            return drugSpecification;
        }

        public String getDrugUrl() {
            return drugUrl;
        }

        public String getDrugDescription() {
            return drugDescription;
        }
    }
}
