/*
 * Holds process-wide static state: a key/value map, a per-key counter map and a list, all replaced
 * together by reset.
 */
package app.face;

import java.util.ArrayList;
import java.util.HashMap;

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
     * A missing key starts at 1 and an existing count is stored plus one, so a second call for the
     * same key leaves 2.
     */
    public static void incrementCount(String key) {
        if (counts != null && !counts.containsKey(key)) {
            counts.put(key, 1);
        } else if (counts != null && counts.containsKey(key)) {
            counts.put(key, Integer.valueOf(((Integer) counts.get(key)).intValue() + 1));
        }
    }

    /**
     * Keeps the first value stored for a key, unlike put, which overwrites.
     */
    public static void putIfAbsent(String key, Object value) {
        if (cache != null && !cache.containsKey(key)) {
            cache.put(key, value);
        }
    }

    /**
     * Swaps in new collections rather than clearing them, so references taken earlier keep the old
     * contents.
     */
    public static void reset() {
        cache = new HashMap();
        order = new ArrayList();
        counts = new HashMap();
    }

    public static void put(String key, Object value) {
        if (cache != null) {
            cache.put(key, value);
        }
    }
}
