package app.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PackageUtils {
    public static boolean debug;

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Returns null when the package is not installed, whether or not debug is set.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            if (debug) {
                Log.w("PkgUtils", e.getMessage());
                return null;
            }
            return null;
        }
    }
}
