package http;

import app.net2.ServerHostConfig;

/**
 * Builds the address of an API path on the app's server.
 */
public final class ChatUrlBuilder {
    private ChatUrlBuilder() {
    }

    public static String build(String path) {
        String host = ServerHostConfig.INSTANCE.getServerHost();
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }
}
