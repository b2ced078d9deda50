/* Stand-in for the Baidu connectivity utilities (com.baidu.android.util.connect), which no registry serves. */
package com.baidu.android.util.connect;

import android.content.Context;

public final class NetWorkUtils {
    private NetWorkUtils() {
    }

    public static boolean isConnected(Context context) {
        return com.baidu.android.util.devices.NetWorkUtils.isNetworkConnected(context);
    }
}
