package com.zk.store.module;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The cart lines of one chest; check and itemCheck are the screen's selection.
 */
public class ShopCarBean {
    private boolean check;
    private String medicineNo;
    private String medicineName;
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

    public static class ShopCarItemBean {
        private boolean itemCheck;
        private String id;
        private String drugNo;
        private String drugName;
        private double drugPrice;
        private int buyAmount;
        private int stock;
        private int status;
        private String drugSpecification;
        private String drugUrl;

        public boolean isItemCheck() {
            return itemCheck;
        }

        public void setItemCheck(boolean itemCheck) {
            this.itemCheck = itemCheck;
        }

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDrugSpecification() {
            return drugSpecification;
        }

        public String getDrugUrl() {
            return drugUrl;
        }
    }
}
