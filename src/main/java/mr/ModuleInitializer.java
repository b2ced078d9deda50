/*
 * Queues module set-up Runnables until init runs, then runs each queued one once, in the order
 * they were registered. A module registered after init runs at once on the caller's thread.
 */
package mr;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs, once, the set-up of each module that registered one before the app's services start.
 */
public final class ModuleInitializer {
    private static final List<Runnable> MODULES = new ArrayList<>();
    private static boolean initialized;

    private ModuleInitializer() {
    }

    public static synchronized void register(Runnable module) {
        if (initialized) {
            module.run();
        } else {
            MODULES.add(module);
        }
    }

    public static void init() {
        List<Runnable> modules;
        synchronized (ModuleInitializer.class) {
            if (initialized) {
                return;
            }
            initialized = true;
            // The queue is copied and cleared under the lock, and the modules run outside it.
            // Another thread's register is therefore not held up, but it can then run before
            // queued modules finish.
            modules = new ArrayList<>(MODULES);
            MODULES.clear();
        }
        for (Runnable module : modules) {
            module.run();
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
