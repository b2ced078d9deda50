/*
 * Starts the privacy settings activity, named by its class string, from the given activity; a null
 * activity does nothing.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the privacy settings page from the about page's entry.
 */
public final class PrivacyLauncher {
    static final String PRIVACY_ACTIVITY = "com.baidu.dralatec.home.settings.PrivacyActivity";

    private PrivacyLauncher() {
    }

    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // The package comes from the activity's own context, so the named class must be in this
        // app.
        intent.setClassName(activity, PRIVACY_ACTIVITY);
        activity.startActivity(intent);
    }
}
