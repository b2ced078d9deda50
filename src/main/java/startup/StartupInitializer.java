package startup;

import android.app.Application;

/**
 * Start-up step of the log and stats components: it takes the application once; later calls
 * keep the first one.
 */
public final class StartupInitializer {
    private static final StartupInitializer INSTANCE = new StartupInitializer();

    private Application application;
    private long initTime;

    private StartupInitializer() {
    }

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (application == null && app != null) {
            application = app;
            initTime = System.currentTimeMillis();
        }
    }

    public synchronized boolean isInitialized() {
        return application != null;
    }

    public synchronized long getInitTime() {
        return initTime;
    }
}
