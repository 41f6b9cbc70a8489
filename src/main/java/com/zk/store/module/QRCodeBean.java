/*
 * Holds one page of orders waiting for pickup: an int total plus RecordsBean entries. Each entry
 * carries the order's ids, times, payment and chest, the chest's coordinates and its product
 * lines. The entries resemble RecordsListBean, but they carry no status fields and store
 * coordinates as doubles instead of strings.
 */
package com.zk.store.module;

import java.util.List;

/**
 * One page of orders waiting for pickup.
 */
public class QRCodeBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One order waiting for pickup, with its chest's name, id and position.
         */
        public static class RecordsBean {
            private String orderId;
            private String orderNo;
            private String createDate;
            private String surplusPayTime;
            private String actualPayment;
            private String medicineName;
            private String medicineId;
            /**
             * Latitude and longitude are doubles here, so a missing value reads as 0.0, which is a
             * valid point; RecordsListBean keeps its coordinates as strings instead.
             */
            private double lat;
            private double lng;
            private List<OrderDrugListBean> orderDrugList;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getSurplusPayTime() {
                return surplusPayTime;
            }

            public String getActualPayment() {
                return actualPayment;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public String getMedicineId() {
                return medicineId;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public List<OrderDrugListBean> getOrderDrugList() {
                return orderDrugList;
            }

            /**
             * Adds nothing to DrugBean, so each product line has exactly the DrugBean fields.
             */
            public static class OrderDrugListBean extends DrugBean {
            }
        }
    }
}
