/* Stand-in for the framework's launch-task scheduler (com.baidu.searchbox.launch), which no registry serves. */
package com.baidu.searchbox.launch;

import android.os.Handler;
import android.os.Looper;

import java.util.PriorityQueue;

/** Runs scheduled launch tasks on the main thread once it is idle, by priority. */
public final class LaunchScheduler {
    private static final PriorityQueue<LaunchTask> QUEUE =
            new PriorityQueue<>(8, (a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
    private static boolean idlePending;

    private LaunchScheduler() {
    }

    public static void schedule(LaunchTask task) {
        if (task == null) {
            return;
        }
        synchronized (QUEUE) {
            QUEUE.add(task);
            if (idlePending) {
                return;
            }
            idlePending = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(() -> {
            runAll();
            return false;
        }));
    }

    private static void runAll() {
        while (true) {
            LaunchTask next;
            synchronized (QUEUE) {
                next = QUEUE.poll();
                if (next == null) {
                    idlePending = false;
                    return;
                }
            }
            long start = System.currentTimeMillis();
            next.execute();
            LaunchStats.recordDuration("LaunchTask." + next.getName(), System.currentTimeMillis() - start);
        }
    }
}
