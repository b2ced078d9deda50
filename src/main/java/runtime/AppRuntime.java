package runtime;

import android.content.Context;

import appcontext.AppContextHolder;

/**
 * The application context for code that runs outside any component. Startup sets it through
 * provider.DataProvider and up.ContextRegistry; until then the running application's is used.
 */
public final class AppRuntime {
    private static volatile Context appContext;

    private AppRuntime() {
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    public static Context getAppContext() {
        Context context = appContext;
        return context != null ? context : AppContextHolder.getAppContext();
    }
}
