/* Stand-in for the Baidu common logging SDK (com.baidu.android.common.logging): writes to the system log. */
package com.baidu.android.common.logging;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
