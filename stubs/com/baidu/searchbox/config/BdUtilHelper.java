/* Stand-in for the framework's host helper (com.baidu.searchbox.config.BdUtilHelper), which no registry serves. */
package com.baidu.searchbox.config;

/** The host the framework's API requests go to: the app's API server host (AppConfig.HostConfig). */
public final class BdUtilHelper {
    private BdUtilHelper() {
    }

    public static String apiHost() {
        return AppConfig.HostConfig.getHost();
    }
}
