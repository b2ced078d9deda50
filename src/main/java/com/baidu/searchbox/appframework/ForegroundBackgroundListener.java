package com.baidu.searchbox.appframework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle listener registered with BdBoxActivityManager. Besides each activity's
 * callbacks it hears when the whole app moves between background and foreground; subclasses
 * override only the callbacks they need.
 */
public abstract class ForegroundBackgroundListener implements Application.ActivityLifecycleCallbacks {

    /** The first activity of the app was started while none was. */
    public void onBackgroundToForeground(Activity activity) {
    }

    /** The last started activity of the app was stopped. */
    public void onForegroundToBackground(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
