/* Stand-in for the Baidu activity utilities (com.baidu.android.util.android), which no registry serves. */
package com.baidu.android.util.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Starts activities without letting a missing target or a denied start crash the caller. */
public final class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    private ActivityUtils() {
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return startActivitySafely(context, intent, !(context instanceof Activity), false);
    }

    /** newTask adds FLAG_ACTIVITY_NEW_TASK; animate keeps the default transition, else none is shown. */
    public static boolean startActivitySafely(Context context, Intent intent, boolean newTask, boolean animate) {
        if (context == null || intent == null) {
            return false;
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            if (!animate && context instanceof Activity && newTask) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot start " + intent, e);
            return false;
        }
    }

    /** Starts for a result when context is an activity, else as a plain start. */
    public static boolean startActivityForResultSafely(Context context, Intent intent, int requestCode) {
        if (!(context instanceof Activity)) {
            return startActivitySafely(context, intent);
        }
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot start " + intent, e);
            return false;
        }
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Finishes context when it is an activity. */
    public static boolean finish(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
            return true;
        }
        return false;
    }
}
