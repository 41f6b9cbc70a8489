/*
 * Wraps LocalBroadcastManager so that a caller registers one receiver for a set of actions and
 * gets each matching intent through a listener. The static send methods post intents to this same
 * in-app manager. Unregistering needs the same instance that registered.
 */
package com.zk.store.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's own broadcasts. They are delivered on the main thread after the sender returns.
 */
public class BroadCastReceiverUtil {
    /**
     * Holds the receiver from the latest register call only; unRegisterBroadcastReceiver removes
     * just that one.
     */
    private BroadcastReceiver receiver;

    public interface OnReceiveBroadcast {
        void onReceive(Context context, Intent intent);
    }

    public void registerBroadcastReceiver(Context context, String[] actions, OnReceiveBroadcast listener) {
        IntentFilter filter = new IntentFilter();
        // An empty actions array gives a filter with no actions, so the receiver never fires.
        for (String action : actions) {
            filter.addAction(action);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                listener.onReceive(c, intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unRegisterBroadcastReceiver(Context context) {
        // The null check makes a repeated unregister, or one made before any register, do nothing.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static void sendBroadcast(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /**
     * Sends the action with a single int extra under the given key; a receiver reads it with
     * getIntExtra.
     */
    public static void sendBroadcast(Context context, String action, String key, int value) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action).putExtra(key, value));
    }
}
