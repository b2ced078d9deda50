/* Stand-in for the UBC statistics SDK's initializer (com.baidu.ubc), which no registry serves. */
package com.baidu.ubc;

import ui.ServiceLocator;

/** Registers the statistics service in the app's ServiceLocator under UBCManager.SERVICE_REFERENCE. */
public final class UbcInitializer {
    private static final UBCManager MANAGER = new UBCManager();

    private UbcInitializer() {
    }

    public static void init() {
        ServiceLocator.register(UBCManager.SERVICE_REFERENCE, () -> MANAGER);
    }
}
