/* Stand-in for the YaLog file-logging SDK's entry point, which no registry serves. */
package com.baidu.yalog;

import java.util.HashMap;
import java.util.Map;

/** Hands out one {@link Logger} per name; each writes to yalog/NAME.log in the app's files folder. */
public final class LoggerManager {
    public static final String DEFAULT_LOGGER = "default";

    private static final Map<String, Logger> LOGGERS = new HashMap<>();

    private LoggerManager() {
    }

    public static Logger getDefaultLogger() {
        return getLogger(DEFAULT_LOGGER);
    }

    public static Logger getLogger(String name) {
        synchronized (LOGGERS) {
            Logger logger = LOGGERS.get(name);
            if (logger == null) {
                logger = new Logger(name + ".log");
                LOGGERS.put(name, logger);
            }
            return logger;
        }
    }

    /** The logging service that the app looks up through its service holders. */
    public interface LoggerService {
        Logger getLogger(String name);
    }
}
