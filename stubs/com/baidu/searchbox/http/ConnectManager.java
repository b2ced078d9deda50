/* Stand-in for the Baidu HTTP SDK (com.baidu.searchbox.http), which no registry serves. */
package com.baidu.searchbox.http;

import android.content.Context;

import com.baidu.android.util.devices.NetWorkUtils;

public final class ConnectManager {
    private ConnectManager() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }
}
