/*
 * Static front for one shared ReportLogger tagged "DalreliaReport" that writes files under
 * "tts_dalrelia_report". info and error pass module/action messages to it, while log builds a
 * printf-style string and only prints it.
 */
package app.util;

import android.annotation.SuppressLint;

import logging.AppLogger;
import zy.RecordManager;

public class DalreliaReport {
    public static final ReportLogger logger = new ReportLogger("DalreliaReport", "tts_dalrelia_report");

    static {
        // Copies the record manager's debug flag into AppLogger once, when this class is first
        // loaded.
        AppLogger.setDebug(RecordManager.debug);
    }

    public static void info(String module, String action, Object... args) {
        logger.info(module, action, args);
    }

    public static void error(String module, String action, Throwable throwable, Object... args) {
        logger.error(module, action, throwable, args);
    }

    @SuppressLint("DefaultLocale")
    public static void log(int priority, Throwable throwable, String format, Object... args) {
        logger.printLog(priority, String.format(format, args), throwable);
    }
}
