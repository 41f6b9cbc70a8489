/*
 * Holds the four fields a product row shows: number, name, price as text and picture address. The
 * activity, top-ten and search-result beans all use it.
 */
package com.zk.store.module;

/**
 * A product in a list.
 */
public class HomeMedicineInfoBean {
    private String drugNo;
    private String drugName;
    private String drugPrice;
    private String drugUrl;

    public String getDrugNo() {
        return drugNo;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugPrice() {
        return drugPrice;
    }

    public String getDrugUrl() {
        return drugUrl;
    }
}
