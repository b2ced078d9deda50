/* Stand-in for the UBC statistics SDK's initializer (com.baidu.ubc), which no registry serves. */
package com.baidu.ubc;

import app.ubc.config.UbcConfigHolder;
import app.ubc.config.UbcFeatureHolder;
import app.ubc.config.UbcServiceHolder;
import ui.ServiceLocator;

/**
 * Registers the statistics service in the app's ServiceLocator under UBCManager.SERVICE_REFERENCE and
 * hands it the app's config, feature switch and service from their holders, as the SDK's service lookup does.
 */
public final class UbcInitializer {
    private static UBCManager manager;

    private UbcInitializer() {
    }

    /** Runs once; UBCManager's class initializer calls it too, so the first caller's manager is the one kept. */
    public static synchronized void init() {
        if (manager != null) {
            return;
        }
        UBCManager created = new UBCManager();
        if (manager != null) {
            return;
        }
        manager = created;
        created.setAppServices(UbcConfigHolder.getInstance(), UbcFeatureHolder.getInstance(),
                UbcServiceHolder.getInstance());
        ServiceLocator.register(UBCManager.SERVICE_REFERENCE, () -> created);
    }
}
