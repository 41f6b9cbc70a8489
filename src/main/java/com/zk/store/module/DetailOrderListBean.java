/*
 * Gson fills the chest number, its name and its list of cart lines by field name. Price is a
 * double and quantity and stock are ints, so a missing key reads as 0 rather than null. Only
 * buyAmount has a setter, so a line's quantity can be changed in place while the rest stays as
 * received.
 */
package com.zk.store.module;

import java.util.List;

/**
 * The line a "buy now" creates.
 */
public class DetailOrderListBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String medicineNo;
        private String medicineName;
        /**
         * Null when the answer has no list, empty when it has an empty one.
         */
        private List<ShoppingCartDrugListBean> shoppingCartDrugList;

        public String getMedicineNo() {
            return medicineNo;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public List<ShoppingCartDrugListBean> getShoppingCartDrugList() {
            return shoppingCartDrugList;
        }

        public static class ShoppingCartDrugListBean {
            private String id;
            private String drugNo;
            private String drugName;
            private double drugPrice;
            private int buyAmount;
            private int stock;
            private String drugSpecification;
            private String drugUrl;

            public String getId() {
                return id;
            }

            public String getDrugNo() {
                return drugNo;
            }

            public String getDrugName() {
                return drugName;
            }

            public double getDrugPrice() {
                return drugPrice;
            }

            public int getBuyAmount() {
                return buyAmount;
            }

            public void setBuyAmount(int buyAmount) {
                this.buyAmount = buyAmount;
            }

            public int getStock() {
                return stock;
            }

            public String getDrugSpecification() {
                return drugSpecification;
            }

            public String getDrugUrl() {
                return drugUrl;
            }
        }
    }
}
