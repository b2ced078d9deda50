/* Stand-in for the device-info utility (com.baidu.android.util.devices), which no registry serves. */
package com.baidu.android.util.devices;

import android.os.Build;

/** The device's screen and system version. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static final class Screen {
        private Screen() {
        }

        public static int getStatusBarHeight() {
            return DeviceUtils.ScreenInfo.getStatusBarHeight();
        }
    }

    public static final class OsVersion {
        private OsVersion() {
        }

        /** Whether the gallery answers ACTION_PICK for images (every version since 4.4). */
        public static boolean supportsPickIntent() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
    }
}
