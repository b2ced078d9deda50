/*
 * Declares one accessor per shared component: preferences, Ubc services, router and watcher,
 * binder host, readiness check and cache store.
 */
package app.store;

import com.baidu.ubc.UbcRouter;
import com.baidu.ubc.UbcServices;
import com.baidu.ubc.UbcWatcher;

public interface ComponentRegistry {
    PrefsAccess getPrefs();
    UbcServices getServices();

    BinderHost getBinderHost();
    UbcRouter getRouter();
    UbcWatcher getWatcher();

    ReadinessCheck getReadiness();
    CacheStore getCacheStore();
}
