package zn;

import android.app.Application;
import android.content.Context;

import runtime.AppRuntime;

/**
 * The application and its context, as AppRuntime holds them.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Application get() {
        return AppRuntime.getApplication();
    }

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
