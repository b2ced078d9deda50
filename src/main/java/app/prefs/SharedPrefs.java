/*
 * Routes static boolean and long reads and writes to one of two stores picked by a mode: boolean
 * calls use the home store, long calls the default store. Setting sharedPrefs redirects every call
 * to that single store. The first-cold-start flag lives with the booleans and reads true until
 * cleared.
 */
package app.prefs;

import android.content.SharedPreferences;

import storage.DefaultPrefs;

/**
 * Static access to the home and default preference stores.
 */
public final class SharedPrefs {
    private static final int DEFAULT = 0;
    private static final int FUNC = 1;
    private static final String KEY_FIRST_COLD_START = "first_cold_start_tag";

    public static SharedPreferences sharedPrefs;

    public static void putBoolean2(String key, boolean value) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        getDefaultPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getDefaultPrefs().getBoolean(key, defValue);
    }

    public static void putLong2(String key, long value) {
        getPrefs(FUNC).edit().putLong(key, value).apply();
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs(FUNC).getLong(key, defValue);
    }

    public static boolean isFirstColdStart() {
        // An absent key reads as true, so every start counts as first until clearFirstColdStart
        // runs.
        return getBoolean2(KEY_FIRST_COLD_START, true);
    }

    public static void clearFirstColdStart() {
        putBoolean2(KEY_FIRST_COLD_START, false);
    }

    public static SharedPreferences getDefaultPrefs() {
        return getPrefs(DEFAULT);
    }

    public static SharedPreferences getPrefs(int mode) {
        // an explicitly set store overrides the mode
        if (sharedPrefs != null) {
            return sharedPrefs;
        }

        // Any mode other than FUNC, including unknown values, falls back to the home store.
        return mode == FUNC ? DefaultPrefs.getInstance() : HomePrefs.getInstance();
    }

}
