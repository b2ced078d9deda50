/*
 * Keeps one shared preferences store per process for reading and writing boolean settings.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    public static SettingsStore instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("dalrelia", android.content.Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /**
     * The class lock makes creation happen once; later calls ignore their context and return the
     * first instance.
     */
    public static SettingsStore getInstance(Context context) {
        synchronized (SettingsStore.class) {
            if (instance == null)
                instance = new SettingsStore(context);
            return instance;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply writes to disk asynchronously, so the result is always true and says nothing about
        // the write.
        editor.apply();
        return true;
    }
}
