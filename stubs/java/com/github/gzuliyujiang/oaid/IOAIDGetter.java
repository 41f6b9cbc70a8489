/*
 * Stand-in for Android_CN_OAID (not served by any registry here): the OAID or why there is none.
 */
package com.github.gzuliyujiang.oaid;

public interface IOAIDGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
