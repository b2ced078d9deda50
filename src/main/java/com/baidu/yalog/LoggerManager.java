/* Stand-in for the YaLog file-logging SDK's entry point, which no registry serves. */
package com.baidu.yalog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Hands out one {@link Logger} per name; each writes to yalog/NAME.log in the temporary-files folder. */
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
                File dir = new File(System.getProperty("java.io.tmpdir"), "yalog");
                logger = new Logger(new File(dir, name + ".log"));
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
