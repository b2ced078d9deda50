/*
 * Declares a preferences facade: an availability check, key and path resolution, state formatting,
 * a code, name and app Context, and typed int, long and String getters with defaults, plus
 * matching setters.
 */
package app.store;

import android.content.Context;

public interface PrefsAccess {
    boolean isAvailable();
    void showV1(int value);
    String resolveKey(String key);
    String formatState(boolean flag);

    int getCode();
    String getName();
    String resolvePath(String path);
    Context getAppContext();

    int getInt(String key, int defaultValue);
    long getLong(String key, long defaultValue);
    String getString(String key, String defaultValue);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putString(String key, String value);

}
