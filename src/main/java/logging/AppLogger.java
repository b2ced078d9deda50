package logging;

/** Switch for the app's file loggers' console output. */
public final class AppLogger {
    private static volatile boolean debug;

    private AppLogger() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }
}
