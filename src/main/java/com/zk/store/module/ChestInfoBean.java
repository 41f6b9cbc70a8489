/*
 * Holds one chest's data as plain fields with getters and setters and no logic: identifiers, a
 * distance text, a position, address, name, status and a URL string. Unset String fields read
 * null.
 */
package com.zk.store.module;

public class ChestInfoBean {

    private String id;
    /**
     * Kept as a String, unlike lat and lng, so any numeric use needs parsing first.
     */
    private String kilometerZh;
    private String collectId;
    private String activityFlag;
    /**
     * lat and lng are primitives, so an unset bean reads 0.0 rather than null; a 0,0 position may
     * only mean the values were never filled in.
     */
    private double lat;
    private double lng;
    private String medicineAdress;
    private String medicineName;
    /**
     * ChangeMedicinePresenter.addCollection sends this value as the medicineNo request field when
     * this chest is collected.
     */
    private String medicineNo;
    private String medicineStatus;
    private String medicineUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKilometerZh() {
        return kilometerZh;
    }

    public void setKilometerZh(String kilometerZh) {
        this.kilometerZh = kilometerZh;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getMedicineAdress() {
        return medicineAdress;
    }

    public void setMedicineAdress(String medicineAdress) {
        this.medicineAdress = medicineAdress;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineNo() {
        return medicineNo;
    }

    public void setMedicineNo(String medicineNo) {
        this.medicineNo = medicineNo;
    }

    public String getMedicineStatus() {
        return medicineStatus;
    }

    public void setMedicineStatus(String medicineStatus) {
        this.medicineStatus = medicineStatus;
    }

    public String getMedicineUrl() {
        return medicineUrl;
    }

    public void setMedicineUrl(String medicineUrl) {
        this.medicineUrl = medicineUrl;
    }
}
