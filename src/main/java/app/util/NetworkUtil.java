/*
 * Reports whether the device has an active, connected network. It returns false for a null
 * context, a missing connectivity service, no active network or any exception.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    DebugLog.logInfo("net", "ConnectivityManager is null");
                    return false;
                }

                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Only an active network decides the result; when there is none, or an exception
                // was swallowed, control falls through to the false return, logging first if debug
                // output is enabled.
                if (networkInfo != null) {
                    return networkInfo.isConnected();
                }
            } catch (Exception e) {
            }

            if (DebugLog.enabled) {
                DebugLog.logInfo("net", "No Connected！");
            }

            return false;
        }
    }
}
