/*
 * True only when FeatureFlags.isFlagOne holds and Build.PRODUCT is not the one excluded product
 * name.
 */
package app.display;

import android.os.Build;
import android.text.TextUtils;

public final class DeviceUtils {

    public static boolean isDeviceSupported() {
        return FeatureFlags.isFlagOne() && !TextUtils.equals("GT-S5830i", Build.PRODUCT);
    }

}
