/* Stand-in for the NPS plug-in framework's hooks (com.baidu.nps), which no registry serves. No plug-ins are installed, so nothing is hooked. */
package com.baidu.nps;

import android.app.Application;

public final class NPSHookManager {
    private static volatile Application application;

    private NPSHookManager() {
    }

    /** Remembers the host application that plug-ins would run in. */
    public static void init(Application app) {
        application = app;
    }
}
