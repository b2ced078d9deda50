// Stand-in for the web engine's log helper; writes to the system log.
package com.baidu.webkit.sdk;

public final class Log {
    private Log() {
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }
}
