/*
 * Returns the cache held by the bridge provider through an instance getter on a shared instance.
 */
package app.imageprovider;

import ufo.bridge.CacheProvider;

/**
 * Cache export.
 */
public final class CacheAccessor {

    public static final CacheAccessor INSTANCE = new CacheAccessor();

    public CacheAccessor() {
    }

    public final Cache getCache() {
        return CacheProvider.getInstance();
    }
}
