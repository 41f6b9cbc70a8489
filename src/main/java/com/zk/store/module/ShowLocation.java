/*
 * Holds a chosen address, its city, province and district, its coordinates and its display text.
 * It can only be filled through the nested Builder, because the class has no setters of its own.
 */
package com.zk.store.module;

/**
 * The user's chosen address with its coordinates; currentAddress is the text shown for it.
 */
public class ShowLocation {
    private String address;
    private String city;
    private String province;
    private String district;
    /**
     * Coordinates default to 0.0 when the builder never sets them, and 0.0 cannot be told apart
     * from a real position at zero.
     */
    private double latitude;
    private double longitude;
    private String currentAddress;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    /**
     * Every setter writes straight into one ShowLocation that is created with the builder. This
     * means build returns that same object each time, so a setter called after build changes an
     * already-built location.
     */
    public static class Builder {
        private final ShowLocation location = new ShowLocation();

        public Builder setAddress(String address) {
            location.address = address;
            return this;
        }

        public Builder setCity(String city) {
            location.city = city;
            return this;
        }

        public Builder setProvince(String province) {
            location.province = province;
            return this;
        }

        public Builder setDistrict(String district) {
            location.district = district;
            return this;
        }

        public Builder setLatitude(double latitude) {
            location.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            location.longitude = longitude;
            return this;
        }

        public Builder setCurrentAddress(String currentAddress) {
            location.currentAddress = currentAddress;
            return this;
        }

        public ShowLocation build() {
            return location;
        }
    }
}
