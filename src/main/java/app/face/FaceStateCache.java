package app.face;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shared static state with no locking, so callers must serialize access themselves.
 */
public class FaceStateCache {
    public static HashMap cache;
    public static ArrayList order;
    public static HashMap counts;

    static {
        cache = new HashMap();
        order = new ArrayList();
        counts = new HashMap();
    }

    public static void flush() {
        // No-op
    }

    /**
     * A new key starts at 1, and each later call adds one. Nothing happens if counts is null.
     */
    public static void incrementCount(String str) {
        if (counts != null && !counts.containsKey(str)) {
            counts.put(str, 1);
        } else if (counts != null && counts.containsKey(str)) {
            counts.put(str, Integer.valueOf(((Integer) counts.get(str)).intValue() + 1));
        }
    }

    /**
     * The first value stored for a key wins; later calls leave it unchanged.
     */
    public static void putIfAbsent(String str, Object obj) {
        if (cache != null && !cache.containsKey(str)) {
            cache.put(str, obj);
        }
    }

    /**
     * Swaps in new collections rather than clearing them, so old references keep their contents.
     */
    public static void reset() {
        cache = new HashMap();
        order = new ArrayList();
        counts = new HashMap();
    }

    public static void put(String str, Object obj) {
        if (cache != null) {
            cache.put(str, obj);
        }
    }
}
