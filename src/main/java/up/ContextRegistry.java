package up;

import android.content.Context;

import runtime.AppRuntime;

/**
 * Registers the application context with the runtime holders.
 */
public final class ContextRegistry {
    private ContextRegistry() {
    }

    public static void init(Context context) {
        AppRuntime.setAppContext(context);
    }
}
