package socialshare.bridge;

import android.content.Context;

import runtime.AppRuntime;

/** The share SDK's runtime: the application context it works in. */
public final class ShareRuntime {
    private ShareRuntime() {
    }

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
