/*
 * Hands the listener's cached location, which may be null, to its callback after init. It then
 * stops location and clears useCache, so the listener's next init takes the normal path.
 */
package com.baidu.searchbox.location;

public class DelayedCacheDeliveryTask implements Runnable {

    public CachedLocationListener listener;

    public DelayedCacheDeliveryTask(CachedLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            LocationInfo locationCache = listener.manager.getLastLocationCache(listener.cacheKey);
            listener.callback.onLocation(locationCache);
        }
        listener.manager.stopLocation();
        listener.useCache = false;
    }
}
