/* Stand-in for the web engine SDK's factory, which no registry serves: pages run in the system WebView. */
package com.baidu.webkit.sdk;

public final class WebKitFactory {
    /** The system WebView engine. */
    public static final int ENGINE_SYSTEM = 0;

    private static volatile boolean integratedCrashpadEnabled = true;

    private WebKitFactory() {
    }

    /** Whether the engine's own crash reporter runs; the system WebView has none. */
    public static void setEnableIntegratedCrashpad(boolean enable) {
        integratedCrashpadEnabled = enable;
    }

    public static int getCurEngine() {
        return ENGINE_SYSTEM;
    }
}
