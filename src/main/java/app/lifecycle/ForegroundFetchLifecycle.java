/*
 * On each return to the foreground, and only when not launching and privacy is agreed, refetches
 * update info if the last fetch is stale and then runs the scheduler's foreground tasks.
 */
package app.lifecycle;

import android.app.Activity;

import appstate.LaunchState;
import app.link.bridge.LoggerLocator;
import app.privacy.PrivacyManager;
import scheduler.TaskScheduler;
import update.UpdateCheckState;

public final class ForegroundFetchLifecycle extends com.baidu.searchbox.appframework.a_2 {
    @Override
    public void onBackgroundToForeground(Activity activity) {
        long now = System.currentTimeMillis();
        boolean inLaunch = LaunchState.isLaunching();
        boolean privacyAgreed = PrivacyManager.isAgreed();
        // Both guards must hold, otherwise neither the fetch nor the foreground tasks run.
        if (!inLaunch && privacyAgreed) {
            // refetch when the last fetch is more than 5 minutes old
            if ((now - UpdateCheckState.getLastFetchTime()) > 300000) {
                LoggerLocator.getLogger().d("FetchUpdateInForeground", "\u70ed\u542f\u8d85\u65f6\uff0c\u53d1\u8d77update\u63a5\u53e3\u8bf7\u6c42");
                // For example, a last fetch at 0 with now at 300001 triggers this, while exactly
                // 300000 does not.
                UpdateCheckState.fetchUpdate(false);
            }

            TaskScheduler.getInstance().runForegroundTasks();
        }

    }
}
