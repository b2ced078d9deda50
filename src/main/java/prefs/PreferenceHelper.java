package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import appcontext.AppContextHolder;

/** String values in one preference file; an empty name means the app's default preferences. */
public class PreferenceHelper {
    private final String name;

    public PreferenceHelper(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        String file = TextUtils.isEmpty(name) ? context.getPackageName() + "_preferences" : name;
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
