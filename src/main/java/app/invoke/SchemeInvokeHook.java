package app.invoke;

import app.link.bridge.LoggerLocator;

/** Called for each outside scheme that goes to the router: keeps the last one and logs it. */
public final class SchemeInvokeHook {
    private static volatile String lastScheme;

    private SchemeInvokeHook() {
    }

    public static void onInvoke(String scheme) {
        lastScheme = scheme;
        LoggerLocator.getLogger().d("SchemeInvokeHook", "invoke " + scheme);
    }

    public static String getLastScheme() {
        return lastScheme;
    }
}
