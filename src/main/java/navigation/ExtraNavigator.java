package navigation;

import android.app.Activity;

import app.init4.Companion;

/**
 * Opens the debug page from the "extra" entry of the my page (shown only when debugging is on).
 */
public final class ExtraNavigator {
    private ExtraNavigator() {
    }

    public static void open(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The debug page's own launcher starts it.
        Companion.getInstance().initialize(activity);
    }
}
