/* Stand-in for the speech SDK's logger, which no registry serves. */
package com.baidu.speech.utils;

import android.util.Log;

/** Logs through android.util.Log at or above the set level (Log.VERBOSE..Log.ASSERT; higher is quieter). */
public final class LogUtil {
    private static int level = Log.INFO;

    private LogUtil() {
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static int getLogLevel() {
        return level;
    }

    public static void v(String tag, String msg) {
        if (level <= Log.VERBOSE) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, String more) {
        if (level <= Log.DEBUG) Log.d(tag, msg + " " + more);
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg));
    }
}
