/*
 * Reads screen width, height and density from the context's DisplayMetrics, and the version name
 * from PackageManager. It joins them into one device string. The numeric getters all go through
 * getDisplayMetrics and return 0 when the context is null.
 */
package app.ubc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /**
     * 获取设备dpi
     *
     * @param context
     * @return dpi
     */
    public static int getDensityDpi(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        int densityDpi = 0;
        if (dm != null) {
            densityDpi = dm.densityDpi;
        }
        return densityDpi;
    }


    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        int height = 0;
        if (dm != null) {
            height = dm.heightPixels;
        }
        return height;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // A null context yields null here, and each numeric getter turns that into 0.
        if (context == null) {
            return null;
        }

        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        int width = 0;
        if (dm != null) {
            width = dm.widthPixels;
        }
        return width;
    }

    /**
     * Format is width_height_android_version_dpi; for example, width 1080, height 2340, version
     * 1.0 and dpi 480 give 1080_2340_android_1.0_480.
     */
    public static String getDeviceInfo(Context context) {
        int screenWidth = getScreenWidth(context);
        int screenHeight = getScreenHeight(context);
        int dpi = getDensityDpi(context);
        StringBuilder sb = new StringBuilder();
        sb.append(screenWidth);
        sb.append("_");
        sb.append(screenHeight);
        sb.append("_android_");
        sb.append(getAppVersionName(context));
        sb.append("_");
        sb.append(dpi);
        return sb.toString();
    }

    public static String getAppVersionName(Context context) {
        // Stays "unknown" if the package lookup throws NameNotFoundException.
        String versionName = "unknown";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // PackageInfo.versionName can be null, and that null is returned as is.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
