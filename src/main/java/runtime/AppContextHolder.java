package runtime;

import android.content.Context;

/**
 * The application context, as AppRuntime holds it.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
