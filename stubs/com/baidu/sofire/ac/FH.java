/* Stand-in for the security SDK's device fingerprint (com.baidu.sofire), which no registry serves: a device SDK, it gives no fingerprint. */
package com.baidu.sofire.ac;

import android.content.Context;

public final class FH {
    private FH() {
    }

    public static String gzfi(Context context, String extra, int eventId) {
        return "";
    }
}
