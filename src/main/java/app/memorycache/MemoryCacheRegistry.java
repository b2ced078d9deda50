package app.memorycache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the in-memory caches that are emptied together when memory runs low.
 */
public final class MemoryCacheRegistry {

    /** One in-memory cache that can drop its contents. */
    public interface MemoryCacheClearer {
        void clear();
    }

    private static final List<MemoryCacheClearer> CLEARERS = new CopyOnWriteArrayList<>();

    private MemoryCacheRegistry() {
    }

    public static void register(MemoryCacheClearer clearer) {
        if (clearer != null && !CLEARERS.contains(clearer)) {
            CLEARERS.add(clearer);
        }
    }

    public static void clearAll() {
        for (MemoryCacheClearer clearer : CLEARERS) {
            clearer.clear();
        }
    }
}
