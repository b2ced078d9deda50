package launch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records each reported launch (channel, device id, launch type, time) in the app's preferences,
 * with a running count per launch type.
 */
public final class LaunchReporter {
    static final String PREFS = "launch_report";

    private LaunchReporter() {
    }

    public static void report(Context context, String channelId, String cuid, int type) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String countKey = "count_" + type;
        prefs.edit()
                .putString("channel", channelId)
                .putString("cuid", cuid)
                .putInt("type", type)
                .putLong("time", System.currentTimeMillis())
                .putInt(countKey, prefs.getInt(countKey, 0) + 1)
                .apply();
    }
}
