/*
 * Two levels: the order holds a list of chests, each with its number, name and drug lines, and
 * each line carries its cart id, product, price, quantity, specification, URL and stock. Every
 * value is text, so amounts keep whatever format the code that sets them uses. Gson names the JSON
 * keys after the fields and, by default, leaves out fields that are null.
 */
package com.zk.store.module;

import java.io.Serializable;
import java.util.List;

/**
 * An order being checked out, grouped by chest; it travels between screens and is sent to create the order.
 */
public class ConfirmOrderBean implements Serializable {
    /**
     * Java serialization writes the whole graph, so the list object itself must be serializable,
     * such as an ArrayList. The nested classes implement Serializable for the same reason, or
     * writing throws NotSerializableException.
     */
    private List<MedicineInfoListBean> medicineInfoList;
    private String orderAmount;

    public List<MedicineInfoListBean> getMedicineInfoList() {
        return medicineInfoList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setMedicineInfoList(List<MedicineInfoListBean> medicineInfoList) {
        this.medicineInfoList = medicineInfoList;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public static class MedicineInfoListBean implements Serializable {
        private String medicineNo;
        private String medicineName;
        private List<DrugInfoListBean> drugInfoList;

        public String getMedicineNo() {
            return medicineNo;
        }

        public void setMedicineNo(String medicineNo) {
            this.medicineNo = medicineNo;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public List<DrugInfoListBean> getDrugInfoList() {
            return drugInfoList;
        }

        public void setDrugInfoList(List<DrugInfoListBean> drugInfoList) {
            this.drugInfoList = drugInfoList;
        }

        /**
         * Gson writes fields directly, so these setters serve the code that builds lines by hand.
         */
        public static class DrugInfoListBean implements Serializable {
            private String shoppingCartId;
            private String drugNo;
            private String drugName;
            /**
             * Kept as strings, while DetailOrderListBean holds a line's price as a double and its
             * quantity as an int, so values taken from there must be converted, e.g. 12.5 to
             * "12.5".
             */
            private String drugPrice;
            private String drugAmount;
            private String drugSpecification;
            private String drugUrl;
            private String stock;

            public String getShoppingCartId() {
                return shoppingCartId;
            }

            public void setShoppingCartId(String shoppingCartId) {
                this.shoppingCartId = shoppingCartId;
            }

            public String getDrugNo() {
                return drugNo;
            }

            public void setDrugNo(String drugNo) {
                this.drugNo = drugNo;
            }

            public String getDrugName() {
                return drugName;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public String getDrugPrice() {
                return drugPrice;
            }

            public void setDrugPrice(String drugPrice) {
                this.drugPrice = drugPrice;
            }

            public String getDrugAmount() {
                return drugAmount;
            }

            public void setDrugAmount(String drugAmount) {
                this.drugAmount = drugAmount;
            }

            public String getDrugSpecification() {
                return drugSpecification;
            }

            public void setDrugSpecification(String drugSpecification) {
                this.drugSpecification = drugSpecification;
            }

            public String getDrugUrl() {
                return drugUrl;
            }

            public void setDrugUrl(String drugUrl) {
                this.drugUrl = drugUrl;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }
}
