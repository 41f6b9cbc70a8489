/*
 * Stand-in for Android_CN_OAID (not served by any registry here): a device's OAID provider.
 */
package com.github.gzuliyujiang.oaid;

public interface IDeviceId {
    boolean supportOAID();

    void doGet(IOAIDGetter getter);
}
