package scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the startup state and mode of deferred work, and runs the tasks queued for the moment
 * the app comes back to the foreground.
 */
public final class TaskScheduler {
    private static volatile TaskScheduler instance;

    private final List<Runnable> foregroundTasks = new ArrayList<>();
    private String state = "";
    private String mode = "";

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public synchronized void setState(String state) {
        this.state = state;
    }

    public synchronized String getState() {
        return state;
    }

    public synchronized void setMode(String mode) {
        this.mode = mode;
    }

    public synchronized String getMode() {
        return mode;
    }

    public synchronized void addForegroundTask(Runnable task) {
        foregroundTasks.add(task);
    }

    /** Runs every queued foreground task in order; each runs again on later switches. */
    public void runForegroundTasks() {
        List<Runnable> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(foregroundTasks);
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
