/*
 * Holds the counts of orders waiting for payment and waiting for pickup. Both counts arrive as
 * strings, so they must be parsed before any comparison or sum.
 */
package com.zk.store.module;

/**
 * How many orders wait for payment and for pickup.
 */
public class MineOrderQuantityBean extends DefaultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String awaitPayment;
        private String awaitSelfMention;

        public String getAwaitPayment() {
            return awaitPayment;
        }

        public String getAwaitSelfMention() {
            return awaitSelfMention;
        }
    }
}
