/*
 * Stand-in for Android_CN_OAID (not served by any registry here). The OAID comes from the
 * phone maker's own service, which no machine here has: this device supports none.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID implements IDeviceId {

    public static IDeviceId with(Context context) {
        return new DeviceID();
    }

    @Override
    public boolean supportOAID() {
        return false;
    }

    @Override
    public void doGet(IOAIDGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
