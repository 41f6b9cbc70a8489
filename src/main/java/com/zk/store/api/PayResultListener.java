/*
 * Callback for a payment's outcome: success, error or cancel, each given the payment number.
 */
package com.zk.store.api;

public interface PayResultListener {

    void onPaySuccess(String payNum);

    void onPayError(String payNum);

    void onPayCancel(String payNum);
}
