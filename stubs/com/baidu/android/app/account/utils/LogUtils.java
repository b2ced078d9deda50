/* Stand-in for the account SDK's log helper (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import android.util.Log;

/** The account screens' logging: debug lines, errors, and recorded login steps. */
public final class LogUtils {
    private static final String TAG = "Account";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** A warning-level line. */
    public static void g(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** One step of a login flow, for tracing it afterwards. */
    public static void record(String flow, String msg, String step, boolean success, boolean upload) {
        Log.i(TAG, flow + " [" + step + "] " + msg + (success ? " ok" : ""));
    }
}
