package hooks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets watchers see each instance of the classes that report here as it is created.
 */
public final class InstanceHooks {
    public interface Watcher {
        void onCreated(Object instance);
    }

    private static final List<Watcher> WATCHERS = new CopyOnWriteArrayList<>();

    private InstanceHooks() {
    }

    public static void addWatcher(Watcher watcher) {
        WATCHERS.add(watcher);
    }

    public static void removeWatcher(Watcher watcher) {
        WATCHERS.remove(watcher);
    }

    public static void onCreated(Object instance) {
        for (Watcher watcher : WATCHERS) {
            watcher.onCreated(instance);
        }
    }
}
