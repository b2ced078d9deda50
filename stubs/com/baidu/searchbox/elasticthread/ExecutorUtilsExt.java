/* Stand-in for the elastic thread-pool SDK (com.baidu.searchbox.elasticthread), which no registry serves. */
package com.baidu.searchbox.elasticthread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the main thread: "elastic" on a shared pool, "serial" one after another. The task
 * name and priority (0 highest .. 4 lowest) only label the work here.
 */
public final class ExecutorUtilsExt {
    private static final ExecutorService ELASTIC = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "elastic");
        thread.setDaemon(true);
        return thread;
    });
    private static final ScheduledExecutorService SERIAL = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "serial");
        thread.setDaemon(true);
        return thread;
    });
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "elastic-timer");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorUtilsExt() {
    }

    public static void postOnElastic(Runnable task, String name, int priority) {
        ELASTIC.execute(task);
    }

    public static void delayPostOnElastic(Runnable task, String name, int priority, long delayMillis) {
        if (delayMillis <= 0) {
            postOnElastic(task, name, priority);
        } else {
            TIMER.schedule(() -> ELASTIC.execute(task), delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public static void postOnSerial(Runnable task, String name) {
        SERIAL.execute(task);
    }

    public static void delayPostOnSerial(Runnable task, String name, long delayMillis) {
        SERIAL.schedule(task, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
    }

    public static Executor getElasticExecutor(String name, int priority) {
        return ELASTIC;
    }
}
