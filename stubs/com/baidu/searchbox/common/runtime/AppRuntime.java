/* Stand-in for the framework's AppRuntime (com.baidu.searchbox.common.runtime): the application context for the other stand-ins. */
package com.baidu.searchbox.common.runtime;

import android.content.Context;

public final class AppRuntime {
    private static Context appContext;

    private AppRuntime() {
    }

    /** The running application, found through the platform when nobody set it. */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                appContext = (Context) activityThread.getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
