/* Stand-in for the plug-in framework's utilities (com.baidu.megapp.util, which no registry serves). */
package com.baidu.megapp.util;

import com.baidu.searchbox.config.AppConfig;

public final class MegUtils {
    private MegUtils() {
    }

    /** The framework logs in the app's debug builds. */
    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
