/*
 * Passes the medicineNo of a clicked entry back to whoever implements it.
 */
package com.zk.store.inteface;

public interface OrderCallBack {
    public void getClickMedicine(String medicineNo);
}
