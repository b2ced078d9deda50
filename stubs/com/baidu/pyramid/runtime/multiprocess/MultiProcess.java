/* Stand-in for the Pyramid multi-process runtime (com.baidu.pyramid), which no registry serves. */
package com.baidu.pyramid.runtime.multiprocess;

import android.content.Context;

/** Keeps the application context and the app's process provider for the runtime's helpers. */
public final class MultiProcess {
    private static volatile Context appContext;
    private static volatile Object provider;

    private MultiProcess() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setProvider(Object processProvider) {
        provider = processProvider;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
