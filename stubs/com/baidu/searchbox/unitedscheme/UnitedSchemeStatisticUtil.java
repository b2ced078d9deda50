/* Stand-in for the united-scheme framework's statistics helper, which reports to the stats SDK; here it logs. */
package com.baidu.searchbox.unitedscheme;

import android.net.Uri;
import android.util.Log;

public final class UnitedSchemeStatisticUtil {
    private static final String TAG = "UnitedScheme";

    private UnitedSchemeStatisticUtil() {
    }

    public static void doUBCForInvalidScheme(Uri uri, String reason) {
        Log.w(TAG, "invalid scheme (" + reason + "): " + uri);
    }

    public static void doUBCForSchemeInvoke(String source, Uri uri) {
        Log.i(TAG, "invoke scheme from " + source + ": " + uri);
    }
}
