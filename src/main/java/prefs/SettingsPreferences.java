package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The settings screens' key/value store, kept in the "settings" shared preferences.
 */
public final class SettingsPreferences {
    public static final KvStore kvStore = new KvStore("settings");

    private SettingsPreferences() {
    }

    public static final class KvStore {
        private final String name;

        KvStore(String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return prefs().getBoolean(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }
    }
}
