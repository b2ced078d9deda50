/* Stand-in for the HTTP SDK's network-quality monitor, which no registry serves: it reads the quality from the system. */
package com.baidu.searchbox.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import appcontext.AppContextHolder;

public final class NetworkQuality {
    /** Below this downstream bandwidth a connected network counts as weak. */
    private static final int WEAK_DOWNSTREAM_KBPS = 150;

    private NetworkQuality() {
    }

    /** True when the app is on a network whose downstream bandwidth is below the weak limit. */
    public static boolean isWeakNet() {
        Context context = AppContextHolder.getAppContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.getLinkDownstreamBandwidthKbps() > 0
                && capabilities.getLinkDownstreamBandwidthKbps() < WEAK_DOWNSTREAM_KBPS;
    }
}
