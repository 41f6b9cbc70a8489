/*
 * Keeps one shared list of payment-result listeners and passes each success, error or cancel to
 * every listener registered at that moment. getInstance builds the single instance lazily under
 * the class lock. Screens add themselves before paying and remove themselves afterwards. The
 * payment entry screen calls addSuccess, addError or addCancel with the payment's result code.
 */
package com.zk.store.util;

import android.content.Context;

import com.zk.store.api.PayResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a payment's outcome to the screens waiting for it; a listener added twice hears once.
 */
public class PayListenerUtils {
    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // contains compares with equals, so a listener already in the list is not added again and
        // hears each result once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public void addSuccess(String payNum) {
        // Looping over a copy lets a listener remove itself inside its callback without a
        // ConcurrentModificationException. A listener added during the loop hears only later
        // results.
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess(payNum);
        }
    }

    public void addError(String payNum) {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError(payNum);
        }
    }

    public void addCancel(String payNum) {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel(payNum);
        }
    }
}
