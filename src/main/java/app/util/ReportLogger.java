/*
 * Formats structured log messages, prints them to the Android console and appends them to daily
 * files under the app's external files directory. error and info build a "[fail]" or "[success]"
 * line, print it through printLog, then hand it with the current time to writeAsync, which queues
 * a LogWriteTask on one shared single-thread executor. Both steps do nothing unless the record
 * manager's debug flag is on. getLogFile picks the file named after the entry's day, caches it per
 * directory name and prunes old daily files when it opens a new one.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import zy.RecordManager;

public class ReportLogger {
    /**
     * Maps a logger's directory name to the File it last handed out; it is read and written only
     * under the class lock in getLogFile.
     */
    public static final HashMap dirCache = new HashMap();
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * One thread serves all loggers, so file writes never overlap and run in the order they were
     * queued.
     */
    private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    public String tag;
    public String name;

    /**
     * Returns the midnight timestamp of a yyyy-MM-dd name, or 0 when the name does not parse,
     * which callers treat as not a log file.
     */
    public static long parseTime(String day) {
        try {
            return dayFormat.parse(day).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    // Log files are named by day; those more than five days old are removed.
    public static void deleteExpiredFiles(File dir, long now) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                File[] fileArray = files;
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = fileArray[index];
                    if (file.exists() && file.isFile()) {
                        long fileTime = parseTime(file.getName());
                        // Files whose names do not parse are kept. With now at noon on day 10, the
                        // file for day 5 is 5.5 days old and is deleted, while the file for day 6
                        // is 4.5 days old and stays.
                        if (fileTime != 0L && now - fileTime > TimeUnit.DAYS.toMillis(5L)) {
                            file.delete();
                        }
                    }
                }

            }
        }
    }

    /**
     * Console output only: the debug flag gates it, and any priority not listed falls back to info
     * level.
     */
    public void printLog(int priority, String message, Throwable throwable) {
        if (!RecordManager.debug) {
            return;
        }
        switch (priority) {
            case Log.DEBUG:
                Log.d(tag, message, throwable);
                break;
            case Log.INFO:
                Log.i(tag, message, throwable);
                break;
            case Log.WARN:
                Log.w(tag, message, throwable);
                break;
            case Log.ERROR:
                Log.e(tag, message, throwable);
                break;
            default:
                Log.i(tag, message, throwable);
        }
    }

    public static File getLogFile(String dirName, long timeMillis) {
        synchronized (ReportLogger.class) {
            // A null directory, such as when external storage is unavailable, makes the method
            // return null, so the write is skipped.
            File dir = RecordManager.getAppContext().getExternalFilesDir(dirName);
            if (dir != null) {
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }

                File file = (File) dirCache.get(dirName);
                String day = dayFormat.format(timeMillis);
                // The cached file is reused while the day is unchanged and the file still exists.
                // Otherwise old files are pruned and a new day file is cached, so pruning runs
                // when a new day starts or the file has gone, not on every write.
                if (file != null && file.exists() && TextUtils.equals(file.getName(), day)) {
                    return file;
                }
                deleteExpiredFiles(dir, timeMillis);
                file = new File(dir, day);
                dirCache.put(dirName, file);
                return file;
            }
        }
        return null;
    }

    public final String formatFailure(String module, String action, Object... args) {
        StringBuilder builder = new StringBuilder();
        int count = args.length;

        for (int index = 0; index < count; ++index) {
            Object arg = args[index];
            builder.append(" ").append(arg);
        }

        // Each argument follows a space, e.g. module "tts", action "play", args 3 and "ok" give
        // "[fail] tts-play  3 ok" followed by a tab.
        return String.format("[fail] %s-%s %s\t", module, action, builder);
    }

    public final String formatSuccess(String module, String action, Object... args) {
        StringBuilder builder = new StringBuilder();
        int count = args.length;

        for (int index = 0; index < count; ++index) {
            Object arg = args[index];
            builder.append(" ").append(arg);
        }

        // Same layout as formatFailure, with a "[success]" prefix.
        return String.format("[success] %s-%s %s\t", module, action, builder);
    }

    public final void writeAsync(int priority, String message, Throwable throwable, long timeMillis) {
        // The debug check and the enqueue happen under this logger's lock; when debug is off,
        // nothing is queued.
        synchronized (this) {
            if (!RecordManager.debug) {
                return;
            }

            writeExecutor.execute(new LogWriteTask(this, timeMillis, message, throwable));
        }
    }

    public ReportLogger(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public void error(String module, String action, Throwable throwable, Object... args) {
        String message = this.formatFailure(module, action, args);
        // The time is taken before the write is queued, so the entry's stamp and its day file
        // reflect when the event was logged, not when the task runs.
        Date date = new Date();
        this.printLog(Log.ERROR, message, throwable);
        this.writeAsync(Log.ERROR, message, throwable, date.getTime());
    }

    public void info(String module, String action, Object... args) {
        String message = this.formatSuccess(module, action, args);
        Date date = new Date();
        // 4 is the value of Log.INFO.
        this.printLog(4, message, (Throwable)null);
        this.writeAsync(4, message, (Throwable)null, date.getTime());
    }
}
