package runtime;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that runs outside any component. It is set by
 * provider.DataProvider.init during startup; before that it is taken from the running application.
 */
public final class AppRuntime {
    private static volatile Context appContext;

    private AppRuntime() {
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        if (appContext == null) {
            setAppContext(currentApplication());
        }
        return appContext;
    }

    public static Application getApplication() {
        Context context = getAppContext();
        return context instanceof Application ? (Application) context : currentApplication();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
