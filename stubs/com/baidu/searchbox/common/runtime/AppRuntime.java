/* Stand-in for the framework's AppRuntime (com.baidu.searchbox.common.runtime): the application context for the other stand-ins. */
package com.baidu.searchbox.common.runtime;

import android.content.Context;

import appcontext.AppContextHolder;

public final class AppRuntime {
    private static Context appContext;

    private AppRuntime() {
    }

    /** The context set by the app, else the running application's (from the app's AppContextHolder). */
    public static Context getAppContext() {
        Context context = appContext;
        return context != null ? context : AppContextHolder.getAppContext();
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
