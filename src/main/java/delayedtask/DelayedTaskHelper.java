/*
 * Queues tasks until start posts one run of the queue to the main looper after the delay set by
 * postDelayed. postDelayed must be called before start, or the delay stays 0. After that run, done
 * stays true and add posts each new task to the main looper on its own.
 */
package delayedtask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the startup work that can wait: tasks added here run on the main thread once, the given
 * delay (in milliseconds) after start. Tasks added after that run at once.
 */
public final class DelayedTaskHelper {
    private static final List<Runnable> TASKS = new ArrayList<>();
    private static long delayMillis;
    private static boolean started;
    private static boolean done;
    private static Context appContext;

    private DelayedTaskHelper() {
    }

    public static synchronized void postDelayed(Context context, long delay) {
        delayMillis = Math.max(0, delay);
    }

    public static synchronized void register(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized Context getContext() {
        return appContext;
    }

    public static void add(Runnable task) {
        boolean runNow;
        synchronized (DelayedTaskHelper.class) {
            runNow = done;
            if (!runNow) {
                TASKS.add(task);
            }
        }
        if (runNow) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static synchronized void start(Context context) {
        register(context);
        // Later calls only update the context; the queue is scheduled once.
        if (started) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).postDelayed(DelayedTaskHelper::runAll, delayMillis);
    }

    static void runAll() {
        List<Runnable> tasks;
        synchronized (DelayedTaskHelper.class) {
            done = true;
            // The queue is copied and cleared under the lock, and the tasks run outside it. A task
            // that calls add then finds done set and is posted, not lost.
            tasks = new ArrayList<>(TASKS);
            TASKS.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
