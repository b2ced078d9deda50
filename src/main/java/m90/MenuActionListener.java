package m90;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

/**
 * Orientation guard for translucent screens: Android 8.0 refuses a fixed orientation on a
 * translucent activity during onCreate, so the orientation is lifted before and put back after.
 */
public final class MenuActionListener {
    private MenuActionListener() {
    }

    /** Returns the orientation the activity asked for, lifting it on Android 8.0. */
    public static int beforeOnCreate(Activity activity) {
        int mode = activity.getRequestedOrientation();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && mode != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return mode;
    }

    public static void afterOnCreate(Activity activity, int mode) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && mode != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(mode);
        }
    }
}
