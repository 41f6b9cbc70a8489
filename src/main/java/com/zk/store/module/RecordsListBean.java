/*
 * Holds one order row of the order list: ids, creation date, chest, status as both an int and a
 * name, remaining pay and pickup times, payment, cancel reason, chest coordinates and product
 * lines. Every field has only a getter, so this class never changes a row.
 */
package com.zk.store.module;

import java.util.List;

/**
 * An order in the order list.
 */
public class RecordsListBean {
    private String orderId;
    private String orderNo;
    private String createDate;
    private String medicineId;
    private String medicineName;
    /**
     * The int status sits beside statusName, its text form; an absent status reads as 0.
     */
    private int status;
    private String statusName;
    private String orderTempStatus;
    private String surplusPayTime;
    private String surplusTakeMedicineTime;
    private String actualPayment;
    private String cancelReason;
    /**
     * Coordinates are kept as strings, so they must be parsed before any map or distance use;
     * QRCodeBean keeps them as doubles.
     */
    private String txLat;
    private String txLng;
    /**
     * Product lines of this order, in the shared DrugBean shape.
     */
    private List<DrugBean> orderDrugList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getOrderTempStatus() {
        return orderTempStatus;
    }

    public String getSurplusPayTime() {
        return surplusPayTime;
    }

    public String getSurplusTakeMedicineTime() {
        return surplusTakeMedicineTime;
    }

    public String getActualPayment() {
        return actualPayment;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getTxLat() {
        return txLat;
    }

    public String getTxLng() {
        return txLng;
    }

    public List<DrugBean> getOrderDrugList() {
        return orderDrugList;
    }
}
