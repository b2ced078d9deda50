/*
 * Thin wrapper over Android Log that prints every message under the "DalreliaSDK" tag.
 */
package app.util;

import android.util.Log;

public class DebugLog {
    public static boolean enabled;

    public static void logError(String message) {
        Log.e("DalreliaSDK", message);
    }

    public static void logInfo(String tag, String message) {
        Log.i("DalreliaSDK", (tag != null ? tag + " " : " ") + message);
    }
}
