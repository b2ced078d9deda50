/*
 * Opens another app's link through an ACTION_VIEW intent and returns whether any activity accepted
 * it.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens another app by its scheme link (a wallet's pay or sign page). */
public final class SchemeLauncher {
    private SchemeLauncher() {
    }

    public static boolean launch(Context context, String scheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK;
        // startActivity throws otherwise.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
            return false;
        }
    }
}
