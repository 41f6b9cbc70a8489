/*
 * Stand-in for CityPickerView (not served by any registry here): the picker's settings. This
 * plain picker is always province then city; the wheel's looks (cyclic wheels, shadows, lines,
 * item count, Hong Kong/Macao/Taiwan) have no counterpart in it and are accepted only.
 */
package com.lljjcoder.citywheel;

import android.graphics.Color;

public class CityConfig {
    /**
     * Only the province-then-city kind exists in this stub; the library's WheelType also has a
     * province-only kind and a province-city-district kind.
     */
    public enum WheelType {
        PRO_CITY
    }

    public String title;
    public int titleBackgroundColor = Color.WHITE;
    public String confirmText = "OK";
    public int confirmTextColor = Color.BLACK;
    public int confirmTextSize = 16;
    public String cancelText = "Cancel";
    public int cancelTextColor = Color.GRAY;
    public int cancelTextSize = 16;
    public String province;
    public String city;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder showBackground(boolean show) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
