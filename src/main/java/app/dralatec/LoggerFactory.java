package app.dralatec;

import app.link.bridge.ActionLogger;

/**
 * Supplies the app's action logger: the app's own DralatecLogger, which writes to the YaLog file
 * logger (and to the system log in debug builds).
 */
public final class LoggerFactory {
    private static final ActionLogger INSTANCE = new DralatecLogger();

    private LoggerFactory() {
    }

    public static ActionLogger getInstance() {
        return INSTANCE;
    }
}
