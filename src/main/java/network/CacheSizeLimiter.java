/*
 * Returns true only when the active network reported by ConnectivityManager is connected. A null
 * context, a missing service or no active network gives false.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Decides whether a download may start: only while a network is connected.
 */
public final class CacheSizeLimiter {
    private CacheSizeLimiter() {
    }

    /**
     * The suppression covers getActiveNetworkInfo and NetworkInfo, which are deprecated platform
     * calls.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
