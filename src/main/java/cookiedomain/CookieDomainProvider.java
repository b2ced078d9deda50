package cookiedomain;

import android.net.Uri;

import app.net2.ServerHostConfig;

/**
 * The domain the sign-in cookies are written for: the host of the app's API server.
 */
public final class CookieDomainProvider {
    private CookieDomainProvider() {
    }

    public static String getDomain() {
        String server = ServerHostConfig.INSTANCE.getServerHost();
        String host = Uri.parse(server).getHost();
        return host != null ? host : server;
    }
}
