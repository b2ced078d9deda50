/*
 * Singleton access point that returns DialogManagerHolder's shared instance as the UrlHandler on
 * each call.
 */
package app.provider;

import app.config6.DialogManagerHolder;

public final class UrlHandlerHolder {
    public static final UrlHandlerHolder INSTANCE = new UrlHandlerHolder();

    public final UrlHandler getProvider() {
        return DialogManagerHolder.getInstance();
    }
}
