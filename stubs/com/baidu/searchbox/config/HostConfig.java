/* Stand-in for the framework's host config (com.baidu.searchbox.config), which no registry serves. */
package com.baidu.searchbox.config;

import app.net2.ServerHostConfig;

/** The host the app's requests go to: the app's own server setting. */
public final class HostConfig {
    private HostConfig() {
    }

    public static String getHost() {
        return ServerHostConfig.INSTANCE.getServerHost();
    }
}
