/* Stand-in for the hot-patch runtime's test helper (com.baidu.searchbox.titantest), which no registry serves. The hot-patch stand-in loads no patch, so there is no test patch to install. */
package com.baidu.searchbox.titantest;

public final class TitanTestHelper {
    private static volatile boolean initialized;

    private TitanTestHelper() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
