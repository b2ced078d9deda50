/*
 * Singleton access point whose getProvider asks KeyValueSourceRegistry for the current
 * KeyValueSource on each call.
 */
package app.provider;

import providerimpl.KeyValueSourceRegistry;

public final class KeyValueSourceHolder {
    public static final KeyValueSourceHolder INSTANCE = new KeyValueSourceHolder();

    public final KeyValueSource getProvider() {
        return KeyValueSourceRegistry.getProvider();
    }
}
