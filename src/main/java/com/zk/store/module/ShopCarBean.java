/*
 * Holds the cart lines of one chest: the chest's number and name plus its item list. The check and
 * itemCheck flags, and the item status, have setters, unlike the other fields, so the screen can
 * change them after loading.
 */
package com.zk.store.module;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The cart lines of one chest, each shaped as a buy-now line; check and itemCheck are the screen's selection.
 */
public class ShopCarBean {
    /**
     * Selection state of the whole chest group; it defaults to false and is kept apart from each
     * item's itemCheck.
     */
    private boolean check;
    private String medicineNo;
    private String medicineName;
    /**
     * Maps the JSON key shoppingCartDrugList onto this field, so renaming the field keeps working
     * but renaming the key breaks loading.
     */
    @SerializedName("shoppingCartDrugList")
    private List<ShopCarItemBean> shopCarItemBeans;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getMedicineNo() {
        return medicineNo;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public List<ShopCarItemBean> getShopCarItemBeans() {
        return shopCarItemBeans;
    }

    public static class ShopCarItemBean extends DetailOrderListBean.DataBean.ShoppingCartDrugListBean {
        private boolean itemCheck;
        /**
         * Item status, an int that can be changed through its setter; a missing value reads as 0.
         */
        private int status;

        public boolean isItemCheck() {
            return itemCheck;
        }

        public void setItemCheck(boolean itemCheck) {
            this.itemCheck = itemCheck;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
