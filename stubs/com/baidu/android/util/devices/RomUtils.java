/* Stand-in for the framework utils' ROM helper (com.baidu.android.util.devices), which no registry serves: the device's maker, brand and model from android.os.Build. */
package com.baidu.android.util.devices;

import android.os.Build;

public final class RomUtils {
    private RomUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
