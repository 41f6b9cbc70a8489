/*
 * Holds the counts of pickup codes and collections as ints. A count missing from the data stays at
 * the int default of 0 rather than null.
 */
package com.zk.store.module;

/**
 * How many pickup codes and collections the user has.
 */
public class MyStatusBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int medicineCodeQuantity;
        private int collectQuantity;

        public int getMedicineCodeQuantity() {
            return medicineCodeQuantity;
        }

        public int getCollectQuantity() {
            return collectQuantity;
        }
    }
}
