/* Stand-in for the UBC statistics SDK's debug switch (com.baidu.ubc), which no registry serves. */
package com.baidu.ubc;

import com.baidu.searchbox.config.AppConfig;

/** Debug logging of the statistics SDK: on in the app's debug builds. */
public final class UbcDebugConfig {
    private UbcDebugConfig() {
    }

    public static boolean isDebugEnabled() {
        return AppConfig.isDebug();
    }
}
