/*
 * Holds one product line of an order as text fields: number, name, specification, price, amount
 * and picture address. Price and amount are strings, so any arithmetic needs parsing first.
 * QRCodeBean reuses this shape through its OrderDrugListBean subclass.
 */
package com.zk.store.module;

/**
 * A line of an order.
 */
public class DrugBean {
    private String drugNo;
    private String drugName;
    private String drugSpecification;
    private String drugPrice;
    private String drugAmount;
    private String drugUrl;

    public String getDrugNo() {
        return drugNo;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugSpecification() {
        return drugSpecification;
    }

    public String getDrugPrice() {
        return drugPrice;
    }

    public String getDrugAmount() {
        return drugAmount;
    }

    public String getDrugUrl() {
        return drugUrl;
    }
}
