/*
 * Reacts to the app switching between foreground and background. Each switch updates page
 * visibility, posts an AppStateEvent on the default event bus and sets RequestManager's background
 * flag. Reporting and logging run only when PrivacyManager reports agreement. The time stored on
 * entering the foreground is the start value handed to the duration report on leaving it.
 */
package app.lifecycle;

import android.app.Activity;

import com.baidu.searchbox.bdeventbus.BdEventBus;

import appstate.PageVisibility;
import app.link.bridge.LoggerLocator;
import login.RequestManager;
import app.privacy.PrivacyManager;
import app.stats.DurationFlowReporter;
import chat.status.AppStateEvent;
import timing.LaunchTimestamps;

public final class AppLifecycleObserver extends com.baidu.searchbox.appframework.a_2 {

    public long foregroundStartTime;

    @Override
    public void onBackgroundToForeground(Activity activity) {
        // Recorded before the privacy check, so a later background switch always has a start value
        // to report.
        foregroundStartTime = System.currentTimeMillis();
        PageVisibility.onAppForeground();

        BdEventBus.Companion.getDefault().post(new AppStateEvent(true));


        if (PrivacyManager.isAgreed()) {
            DurationFlowReporter.INSTANCE.startFlow();
            onForegroundReady();
            LoggerLocator.getLogger().d("NewAppGlobalLifeCycle", "App\u5207\u5165\u524d\u53f0\uff0c\u5f53\u524dActivity: " + activity);
            RequestManager.getInstance().onAppForeground();
        }

        // This timestamp and the cleared background flag are set whether or not privacy is agreed.
        LaunchTimestamps.foregroundTime = System.currentTimeMillis();
        RequestManager.getInstance().setInBackground(false);


    }


    public final void onForegroundReady() {
    }

    @Override
    public void onForegroundToBackground(Activity activity) {
        PageVisibility.onAppBackground();

        BdEventBus.Companion.getDefault().post(new AppStateEvent(false));

        if (PrivacyManager.isAgreed()) {
            // Passes start and end times; for example, entering at 1000 and leaving at 61000
            // covers 60000 ms.
            DurationFlowReporter.INSTANCE.reportDuration(foregroundStartTime, System.currentTimeMillis());

            BdEventBus.Companion.getDefault().unregister(this);
            LoggerLocator.getLogger().d("NewAppGlobalLifeCycle", "App\u5207\u5165\u540e\u53f0\uff0c\u5f53\u524dActivity: " + activity);
        }


        // Set on every background switch, mirroring the false set on entering the foreground.
        RequestManager.getInstance().setInBackground(true);

    }
}
