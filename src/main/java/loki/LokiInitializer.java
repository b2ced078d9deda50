package loki;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Crash capture: an uncaught exception is written, with the process name and how long after the
 * start it came, to crash/last_crash.txt in the app's files, then handed on to the handler that
 * was in place before.
 */
public final class LokiInitializer {
    static final String TAG = "Loki";
    private static volatile boolean installed;

    private LokiInitializer() {
    }

    public static synchronized void init(Context context, String processName, boolean isMainApp, long startTime) {
        if (installed || context == null) {
            return;
        }
        installed = true;
        final File dir = new File(context.getFilesDir(), "crash");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            write(dir, processName, isMainApp, startTime, thread, error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    static void write(File dir, String processName, boolean isMainApp, long startTime, Thread thread, Throwable error) {
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "last_crash.txt")))) {
            out.println("process=" + processName + " main=" + isMainApp);
            out.println("uptime=" + (System.currentTimeMillis() - startTime) + "ms thread=" + thread.getName());
            error.printStackTrace(out);
        } catch (IOException e) {
            Log.w(TAG, "crash not written", e);
        }
    }
}
