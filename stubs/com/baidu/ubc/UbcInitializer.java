/* Stand-in for the UBC statistics SDK's initializer (com.baidu.ubc), which no registry serves. */
package com.baidu.ubc;

import app.ubc.config.UbcConfigHolder;
import app.ubc.config.UbcFeatureHolder;
import ui.ServiceLocator;

/**
 * Registers the statistics service in the app's ServiceLocator under UBCManager.SERVICE_REFERENCE and
 * hands it the app's config and feature switch from their holders, as the SDK's service lookup does.
 */
public final class UbcInitializer {
    private static volatile UBCManager manager;

    private UbcInitializer() {
    }

    /**
     * Runs once. Creating the manager loads UBCManager, whose static block calls back in here; that
     * inner call finishes the setup, so the outer one stops.
     */
    public static synchronized void init() {
        if (manager != null) {
            return;
        }
        UBCManager created = new UBCManager();
        if (manager != null) {
            return;
        }
        manager = created;
        created.setAppServices(UbcConfigHolder.getInstance(), UbcFeatureHolder.getInstance());
        ServiceLocator.register(UBCManager.SERVICE_REFERENCE, () -> manager);
    }
}
