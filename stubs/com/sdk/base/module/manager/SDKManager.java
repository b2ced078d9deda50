/* Stand-in for a carrier one-tap sign-in SDK (com.sdk.base), which no registry serves. */
package com.sdk.base.module.manager;

public final class SDKManager {
    private static volatile boolean permissionClosed;

    private SDKManager() {
    }

    /** When closed, the SDK reads no phone state on its own. */
    public static void closePermission(boolean closed) {
        permissionClosed = closed;
    }
}
