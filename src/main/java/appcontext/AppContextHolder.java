package appcontext;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that has no context of its own. The application registers itself
 * through {@link #init(Application)} while it attaches; before that, the process's current
 * application is looked up from the framework.
 */
public final class AppContextHolder {
    private static volatile Application application;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        if (app != null) {
            application = app;
        }
    }

    /** Looks the application up again if none was registered yet. */
    public static void init() {
        getApplication();
    }

    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | ClassCastException e) {
                app = null;
            }
            if (app != null) {
                application = app;
            }
        }
        return app;
    }

    public static Context getAppContext() {
        Application app = getApplication();
        if (app == null) {
            return null;
        }
        Context context = app.getApplicationContext();
        return context != null ? context : app;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context get() {
        return getAppContext();
    }

    public static Context getApplicationContext() {
        return getAppContext();
    }
}
