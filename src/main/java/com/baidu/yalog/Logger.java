/* Stand-in for the YaLog file-logging SDK's logger, which no registry serves. */
package com.baidu.yalog;

import appcontext.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Buffers log lines and appends them to one file per logger name when flushed. */
public class Logger {
    private static final int MAX_BUFFERED = 200;

    private final String fileName;
    private final List<String> buffer = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    Logger(String fileName) {
        this.fileName = fileName;
    }

    public void d(String logId, String tag, String message) {
        log("D", logId, tag, message);
    }

    public void i(String logId, String tag, String message) {
        log("I", logId, tag, message);
    }

    public void w(String logId, String tag, String message) {
        log("W", logId, tag, message);
    }

    public void e(String logId, String tag, String message) {
        log("E", logId, tag, message);
    }

    private synchronized void log(String level, String logId, String tag, String message) {
        buffer.add(timeFormat.format(new Date()) + " " + level + " [" + logId + "] " + tag + ": " + message);
        if (buffer.size() >= MAX_BUFFERED) {
            flush(false);
        }
    }

    /** Writes the buffered lines to the file; all also forces the file to disk. */
    public synchronized void flush(boolean all) {
        if (buffer.isEmpty()) {
            return;
        }
        File dir = new File(AppContextHolder.getAppContext().getFilesDir(), "yalog");
        File file = new File(dir, fileName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter out = new FileWriter(file, true)) {
            for (String line : buffer) {
                out.write(line);
                out.write('\n');
            }
            if (all) {
                out.flush();
            }
            buffer.clear();
        } catch (IOException ignored) {
            // the lines stay buffered for the next flush
        }
    }
}
