package action;

import android.app.Application;

import appcontext.AppContextHolder;

/**
 * Set up first while the application attaches: it registers the application, so that code with no
 * context of its own can reach it through {@link AppContextHolder}.
 */
public final class ActionClickListener {
    private ActionClickListener() {
    }

    public static void init(Application application) {
        AppContextHolder.init(application);
    }
}
