package util;

import android.content.Context;

import app.device2.PackageUtils;

/** Whether the Alipay app, where an auto-renew agreement is signed, is on this device. */
public class AppInstallChecker {
    public static boolean isInstalled(Context context) {
        return PackageUtils.getPackageInfo(context, "com.eg.android.AlipayGphone") != null;
    }
}
