package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs blocking work (a pay SDK call, a request) off the main thread. */
public final class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
