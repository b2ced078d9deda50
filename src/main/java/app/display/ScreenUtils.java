/*
 * Converts dip to pixels and reports screen size from a DisplayMetrics taken from the first
 * context passed in and cached in a shared static field.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen or Display related utility class.
 */
public final class ScreenUtils {

    public static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        initDisplayMetrics(context);
        return displayMetrics.density;
    }

    public static int getScreenHeight(Context context) {
        initDisplayMetrics(context);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        initDisplayMetrics(context);
        return displayMetrics.widthPixels;
    }

    public static void initDisplayMetrics(Context context) {
        synchronized (ScreenUtils.class) {
            // Once set, the cached metrics are not refreshed by this class, so later contexts and
            // configuration changes do not update them.
            if (displayMetrics == null) {
                displayMetrics = context.getResources().getDisplayMetrics();
            }
        }
    }

    public static DisplayMetrics displayMetrics;

}
