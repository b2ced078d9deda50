/*
 * Registers one StartupCountStats lifecycle observer with BdBoxActivityManager, first installing
 * the LifecycleHolder instance as the main global lifecycle if none is set. configureUploadIds
 * sets two fixed upload ids and does not depend on init.
 */
package app.splash;

import com.baidu.searchbox.StartupCountStats;
import com.baidu.searchbox.appframework.BdBoxActivityManager;

import lifecycle.LifecycleHolder;

public class StartupStatsInitializer {
    public static volatile boolean initialized = false;

    public static void configureUploadIds() {
        StartupCountStats.setStartupCountUploadId("691");
        StartupCountStats.setUseDurationUploadId("18");
    }

    public static void init() {
        // Double-checked locking: the volatile flag lets later calls skip the lock, and the second
        // check inside the lock keeps two racing callers from registering twice.
        if (!initialized) {
            synchronized (StartupStatsInitializer.class) {
                if (!initialized) {
                    if (BdBoxActivityManager.getMainGlobalActivityLifecycle() == null) {
                        BdBoxActivityManager.setMainGlobalActivityLifecycle(LifecycleHolder.getInstance());
                    }
                    BdBoxActivityManager.registerLifeCycle(new StartupCountStats());
                    initialized = true;
                }
            }
        }
    }
}
