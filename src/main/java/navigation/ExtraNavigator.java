package navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the debug page from the "extra" entry of the my page (shown only when debugging is on).
 */
public final class ExtraNavigator {
    static final String DEBUG_ACTIVITY = "com.baidu.newapp.debug.WHDebugActivity";

    private ExtraNavigator() {
    }

    public static void open(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, DEBUG_ACTIVITY);
        activity.startActivity(intent);
    }
}
