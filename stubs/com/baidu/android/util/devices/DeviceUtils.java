/* Stand-in for the Baidu device utilities (com.baidu.android.util.devices), which no registry serves. */
package com.baidu.android.util.devices;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.searchbox.common.runtime.AppRuntime;

/** Screen sizes and density conversions, and platform-version checks. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether the app's screen is in portrait orientation. */
    public static boolean isPortraitMode() {
        Context context = AppRuntime.getAppContext();
        return context == null
                || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether this device runs the minimum platform the app supports (Android 5.0). */
    public static boolean isDeviceSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    static DisplayMetrics metrics(Context context) {
        Context ctx = context != null ? context : AppRuntime.getAppContext();
        return ctx.getResources().getDisplayMetrics();
    }

    public static final class ScreenInfo {
        private ScreenInfo() {
        }

        public static int dp2px(Context context, float dp) {
            return Math.round(dp * metrics(context).density);
        }

        public static int dp2px(Context context, int dp) {
            return dp2px(context, (float) dp);
        }

        public static int px2dp(Context context, float px) {
            return Math.round(px / metrics(context).density);
        }

        public static int px2dp(Context context, int px) {
            return px2dp(context, (float) px);
        }

        public static int getDisplayWidth(Context context) {
            return metrics(context).widthPixels;
        }

        public static int getDisplayHeight(Context context) {
            return metrics(context).heightPixels;
        }

        public static int getDensityDpi(Context context) {
            return metrics(context).densityDpi;
        }

        /** {width, height} of the whole screen, system bars included. */
        public static int[] getRealScreenSize(Context context) {
            Context ctx = context != null ? context : AppRuntime.getAppContext();
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getRealSize(size);
            } else {
                DisplayMetrics dm = metrics(ctx);
                size.set(dm.widthPixels, dm.heightPixels);
            }
            return new int[]{size.x, size.y};
        }

        /** The status bar height in pixels, from the platform dimension (25dp when it has none). */
        public static int getStatusBarHeight() {
            Context context = AppRuntime.getAppContext();
            if (context == null) {
                return 0;
            }
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 25f);
        }
    }

    public static final class ScreenSizeUtils {
        private ScreenSizeUtils() {
        }

        public static int dp2px(Context context, float dp) {
            return ScreenInfo.dp2px(context, dp);
        }

        public static int dpToPx(Context context, float dp) {
            return ScreenInfo.dp2px(context, dp);
        }

        /** Whether the user left system animations on (the animator duration scale is not 0). */
        public static boolean isAnimationEnabled() {
            Context context = AppRuntime.getAppContext();
            if (context == null) {
                return true;
            }
            return android.provider.Settings.Global.getFloat(context.getContentResolver(),
                    android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
        }

        public static int getDisplayWidth(Context context) {
            return ScreenInfo.getDisplayWidth(context);
        }

        public static int getDisplayHeight(Context context) {
            return ScreenInfo.getDisplayHeight(context);
        }

        public static int getStatusBarHeight() {
            return ScreenInfo.getStatusBarHeight();
        }
    }

    public static final class OSInfo {
        private OSInfo() {
        }

        public static boolean supportsNavigationBarColor() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }
    }

    public static final class OsVersion {
        private OsVersion() {
        }

        public static boolean supportsRuntimePermissions() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }
    }

    public static final class SystemVersion {
        private SystemVersion() {
        }

        public static boolean isAtLeastM() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }
    }

    public static final class Media {
        private Media() {
        }

        /** Whether the gallery can be picked from with ACTION_PICK (Android 4.4 on). */
        public static boolean supportsImagePick() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
    }

    /** Platform checks kept under their short names. */
    public static final class b {
        private b() {
        }

        /** Whether WebView.evaluateJavascript is available (Android 4.4 on). */
        public static boolean h() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
    }
}
