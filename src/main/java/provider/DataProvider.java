package provider;

import android.app.Application;

import runtime.AppRuntime;

/**
 * Startup hook that hands the application to the runtime holders.
 */
public final class DataProvider {
    private DataProvider() {
    }

    public static void init(Application application) {
        AppRuntime.setAppContext(application);
    }
}
