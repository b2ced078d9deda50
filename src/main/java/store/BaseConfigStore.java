/*
 * Wraps one SharedPreferences, either opened lazily by name from the application context or
 * supplied ready-made, and offers typed getters and setters; each put and remove opens its own
 * editor and applies it at once, so writes are saved in the background.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * A named preferences file of settings, opened in private mode on first use.
 */
public class BaseConfigStore {
    private final String name;
    private SharedPreferences preferences;

    public BaseConfigStore(String name) {
        this.name = name;
    }

    /** A store over preferences that are already open. */
    public BaseConfigStore(SharedPreferences preferences) {
        // With preferences already set, prefs() never reaches the by-name branch, so the null name
        // is not used.
        this.name = null;
        this.preferences = preferences;
    }

    /**
     * Synchronized so concurrent first calls open the file only once; the result is kept for all
     * later calls.
     */
    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            preferences = AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * The caller must commit or apply this editor itself; nothing here saves it.
     */
    public SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
