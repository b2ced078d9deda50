/* Stand-in for the framework's intent security check (com.baidu.searchbox.common.security), which no registry serves. */
package com.baidu.searchbox.common.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Guards an activity against a launching intent whose extras cannot be read (a malformed or
 * foreign parcel): such an activity is finished, and check returns true.
 */
public final class SecurityCheckHelper {
    private SecurityCheckHelper() {
    }

    public static boolean check(Activity activity) {
        if (activity == null) {
            return false;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return false;
        }
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.keySet();
            }
            return false;
        } catch (RuntimeException e) {
            activity.finish();
            return true;
        }
    }

    public static boolean shouldIntercept(Activity activity) {
        return check(activity);
    }
}
