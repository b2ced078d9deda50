package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * A named shared-preferences file; a subclass gives the name.
 */
public class PrefsHelper {
    private final String name;

    public PrefsHelper(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
