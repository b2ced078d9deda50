/*
 * Declares reading all cached entries as a map, storing longs, and cleaning.
 */
package app.store;

import java.util.Map;

public interface CacheStore {
    Map getAll();
    void putLong(String key, long value);
    boolean clean();
}
