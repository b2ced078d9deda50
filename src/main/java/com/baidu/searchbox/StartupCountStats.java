/*
 * Listens for the app moving between background and foreground. Each move to the foreground stamps
 * the time and reports the activity's class name under the startup-count id. The next move to the
 * background reports the elapsed milliseconds under the duration id and clears the stamp. The ids
 * are static, so every instance shares them.
 */
package com.baidu.searchbox;

import android.app.Activity;

import com.baidu.searchbox.appframework.ForegroundBackgroundListener;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ServiceLocator;

/**
 * Counts each start of the app (a move to the foreground) and how long it then stays in use,
 * reporting both to the statistics service under the configured event ids.
 */
public class StartupCountStats extends ForegroundBackgroundListener {
    private static String startupCountUploadId;
    private static String useDurationUploadId;

    private long foregroundTime;

    public static void setStartupCountUploadId(String id) {
        startupCountUploadId = id;
    }

    public static void setUseDurationUploadId(String id) {
        useDurationUploadId = id;
    }

    @Override
    public void onBackgroundToForeground(Activity activity) {
        foregroundTime = System.currentTimeMillis();
        report(startupCountUploadId, "activity", activity.getClass().getName());
    }

    @Override
    public void onForegroundToBackground(Activity activity) {
        // A zero stamp means no foreground move was seen, for example when a background move comes
        // first, so no duration is sent; clearing the stamp stops a repeated background call from
        // reporting twice.
        if (foregroundTime > 0) {
            long duration = System.currentTimeMillis() - foregroundTime;
            foregroundTime = 0;
            report(useDurationUploadId, "duration", String.valueOf(duration));
        }
    }

    private static void report(String id, String key, String value) {
        UBCManager ubc = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        // An unset id or an absent statistics service drops the event without any report.
        if (id == null || ubc == null) {
            return;
        }
        try {
            ubc.onEvent(id, new JSONObject().put(key, value));
        } catch (JSONException ignored) {
        }
    }
}
