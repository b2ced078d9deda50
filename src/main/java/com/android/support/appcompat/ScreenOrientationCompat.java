package com.android.support.appcompat;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

/**
 * Android 8.0 refuses a fixed orientation on a translucent screen while it is created. A translucent
 * screen lifts its orientation before its creation and sets it again after.
 */
public final class ScreenOrientationCompat {
    private ScreenOrientationCompat() {
    }

    /** Lifts a translucent screen's fixed orientation on Android 8.0 and returns it; else returns -2 and changes nothing. */
    public static int releaseFixedOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucent(activity)) {
            return -2;
        }
        int orientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        return orientation;
    }

    /** Sets again an orientation that releaseFixedOrientation lifted. */
    public static void fixedOrientation(Activity activity, int orientation) {
        if (orientation != -2 && activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    private static boolean isTranslucent(Activity activity) {
        TypedArray attrs = activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = attrs.getBoolean(0, false);
        attrs.recycle();
        return translucent;
    }
}
