/*
 * Logs "func : msg" lines under the liteUBC tag at debug, error and info levels, only while
 * debugEnabled is true.
 */
package app.ubc.util;

import android.util.Log;

import settings.RuntimeSettings;

public class UbcLogger {

    public static String tag = "liteUBC";


    /**
     * Copied once from RuntimeSettings at class load; the public field can be reassigned later.
     */
    public static boolean debugEnabled = RuntimeSettings.getInstance().debug;


    public static void debug(String func, String msg) {
        if (debugEnabled) {
            Log.d(tag, func + " : " + msg);
        }
    }


    public static void error(String func, String msg, Throwable e) {
        if (debugEnabled) {
            Log.e(tag, func + " : " + msg, e);
        }
    }


    public static void info(String func, String msg) {
        if (debugEnabled) {
            Log.i(tag, func + " : " + msg);
        }
    }
}
