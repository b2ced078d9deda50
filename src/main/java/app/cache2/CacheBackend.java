/*
 * Backend that ResultCache uses to fetch a value, deliver data for it and remove it.
 */
package app.cache2;

import android.app.Activity;

public interface CacheBackend {
    void deliver(String from, String to, int pool);
    void remove(String key);
    String fetch(Activity activity, String data, ResultCallback callback);
}
