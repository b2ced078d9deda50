package runtime;

import android.app.Application;
import android.content.Context;

import app.request2.RequestParams;
import appcontext.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;

/**
 * The application context for code that runs outside any component. Startup sets it through
 * provider.DataProvider and up.ContextRegistry; until then the running application's is used.
 */
public final class AppRuntime {
    /** Whether this is a debug build, as AppConfig says when the class loads. */
    public static final boolean GLOBAL_DEBUG = AppConfig.isDebug();

    private static volatile Context appContext;
    private static volatile RequestParams requestParams;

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

    public static Application getApplication() {
        Context context = getAppContext();
        return context instanceof Application ? (Application) context : AppContextHolder.getApplication();
    }

    /** The identity parameters the host registered for requests; null until one is set. */
    public static RequestParams getRequestParams() {
        return requestParams;
    }

    public static void setRequestParams(RequestParams params) {
        requestParams = params;
    }
}
