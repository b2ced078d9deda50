/*
 * Decides whether the device shows a software navigation bar and how tall it is, in pixels.
 * getNavigationBarHeight combines two checks. hasNavigationBar reads a framework boolean resource
 * and a system property fetched by reflection. isNavigationBarHidden reads a settings key chosen
 * from the ROM brand. The height then comes from a framework dimension picked by the current
 * orientation. All methods are static and keep no state.
 */
package app.device.navbar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.baidu.android.util.devices.RomUtils;

import java.lang.reflect.Method;

public class NavigationBarUtils {

    /**
     * Maps the ROM brand, compared case-insensitively, to the settings key that records whether
     * the bar is hidden. An empty brand, an unknown brand and brands with no dedicated key all get
     * the default navigationbar_is_min. For one brand the key depends on the SDK level: below
     * Android P it is navigation_bar_can_hiden, and from P on it is
     * swipe_up_to_switch_apps_enabled.
     */
    public static String getNavBarVisibilityKey() {
        String deviceBrand = RomUtils.getDeviceBrand();
        if (TextUtils.isEmpty(deviceBrand)) {
            return "navigationbar_is_min";
        }
        if (deviceBrand.equalsIgnoreCase("HUAWEI")) {

        } else if (deviceBrand.equalsIgnoreCase("XIAOMI")) {

            return "force_fsg_nav_bar";
        } else if (deviceBrand.equalsIgnoreCase("VIVO")) {

            return "navigation_gesture_on";
        } else if (deviceBrand.equalsIgnoreCase("OPPO")) {
            return "hide_navigationbar_enable";
        } else if (deviceBrand.equalsIgnoreCase("NOKIA")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return "navigation_bar_can_hiden";
            }

            return "swipe_up_to_switch_apps_enabled";
        } else if (deviceBrand.equalsIgnoreCase("SAMSUNG")) {
            return "navigationbar_hide_bar_enabled";
        } else if (!deviceBrand.equalsIgnoreCase("HONOR")) {
            return "navigationbar_is_min";
        }
        return "navigationbar_is_min";
    }

    /**
     * Looks a dimension up by name in the android framework package. getIdentifier returns 0 when
     * no such resource exists, so a missing name yields 0 px, just as null resources or an empty
     * name do.
     */
    public static int getDimenByName(Resources resources, String name) {
        if (resources == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        int identifier = resources.getIdentifier(name, "dimen", "android");
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    /**
     * Returns the height only when a bar exists and is not hidden, otherwise 0. In portrait it
     * reads navigation_bar_height and in any other orientation navigation_bar_height_landscape.
     * context must be non-null, because getApplicationContext is called before any check.
     */
    public static int getNavigationBarHeight(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return 0;
        }
        Resources resources = applicationContext.getResources();
        if (hasNavigationBar(applicationContext) && !isNavigationBarHidden(applicationContext)) {
            return getDimenByName(resources, isPortrait(applicationContext) ? "navigation_bar_height" : "navigation_bar_height_landscape");
        } else {
            return 0;
        }
    }

    public static String getSystemMainKeysProp() {
        String value;
        try {
            // Reflection on the hidden SystemProperties class reads qemu.hw.mainkeys. Any failure,
            // including a missing class or method, gives null, which hasNavigationBar treats like
            // an unset value.
            Method declaredMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class});
            declaredMethod.setAccessible(true);
            value = (String) declaredMethod.invoke(null, new Object[]{"qemu.hw.mainkeys"});
        } catch (Throwable ignored) {
            value = null;
        }
        return value;
    }

    public static boolean hasNavigationBar(Context context) {
        int identifier;
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        boolean hasBar = false;
        // Without the framework resource, the answer is simply whether the device lacks a
        // permanent menu key.
        if ((identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android")) == 0) {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        boolean showNavigationBar = resources.getBoolean(identifier);
        String systemMainKeysProp = getSystemMainKeysProp();
        // The property overrides the resource: "1" forces false, "0" forces true, and any other
        // value, including null, keeps the resource's boolean.
        if (!"1".equals(systemMainKeysProp)) {
            if ("0".equals(systemMainKeysProp)) {
                hasBar = true;
            } else {
                hasBar = showNavigationBar;
            }
        }
        return hasBar;
    }

    public static boolean isPortrait(Context context) {
        if (context == null) {
            return false;
        }
        // Only portrait counts, so landscape and an undefined orientation both give false.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    /**
     * Any non-zero stored value counts as hidden. A null context, or an exception while reading
     * settings, yields false, meaning the bar is treated as visible.
     */
    public static boolean isNavigationBarHidden(Context context) {
        int value;
        if (context == null) {
            return false;
        }
        try {
            String deviceBrand = RomUtils.getDeviceBrand();
            boolean hidden = true;
            // Two brands keep the flag in Settings.Secure under their brand key. The block below
            // handles every other brand, including an empty one.
            if ((TextUtils.isEmpty(deviceBrand) || !deviceBrand.equalsIgnoreCase("VIVO")) && !"OPPO".equalsIgnoreCase(deviceBrand)) {
                if (TextUtils.isEmpty(deviceBrand) || !deviceBrand.equalsIgnoreCase("NOKIA")) {
                    // Every brand except the special one reads Settings.Global with the mapped
                    // key, with a default of 0 meaning visible.
                    return Settings.Global.getInt(context.getContentResolver(), getNavBarVisibilityKey(), 0) != 0;
                }

                // For the remaining brand, a swipe setting of exactly 1 means hidden. Otherwise
                // the Settings.System flag decides, and since only 0 counts as visible, a stored 2
                // still counts as hidden.
                if (Settings.Secure.getInt(context.getContentResolver(), "swipe_up_to_switch_apps_enabled", 0) != 1) {
                    value = Settings.System.getInt(context.getContentResolver(), "navigation_bar_can_hiden", 0);
                } else {
                    return true;
                }
            } else {
                value = Settings.Secure.getInt(context.getContentResolver(), getNavBarVisibilityKey(), 0);
            }
            if (value == 0) {
                hidden = false;
            }
            return hidden;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
