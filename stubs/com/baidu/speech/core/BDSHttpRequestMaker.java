/* Stand-in for the speech SDK's request settings, which no registry serves. */
package com.baidu.speech.core;

import android.util.Base64;

import java.util.Map;

public final class BDSHttpRequestMaker {
    public static Map asrHeaders;
    public static Map postEventHeaders;
    public static byte[] totalData;
    public static int connectTimeout = 5000;
    public static int timeoutDuration = 10000;

    private BDSHttpRequestMaker() {
    }

    public static void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public static void setTimeoutDuration(int millis) {
        timeoutDuration = millis;
    }

    /** The bytes of base64 data sent along with a recognition; null when it isn't valid base64. */
    public static byte[] getAllData(String data) {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
