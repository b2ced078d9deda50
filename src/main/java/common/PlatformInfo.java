package common;

import android.os.Build;

/**
 * The platform name sent with model-update requests.
 */
public final class PlatformInfo {
    private PlatformInfo() {
    }

    public static String getPlatform() {
        return "android_" + Build.VERSION.SDK_INT;
    }
}
