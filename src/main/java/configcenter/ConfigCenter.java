/*
 * Reads server-sent switches and values from one private preferences file named by PREFS, reached
 * through the app context on every call. Each typed getter falls back to the caller's default when
 * there is no context yet, when the key is absent, or when the key was stored under another type.
 * getConfigText dumps the whole file as one JSON object.
 */
package configcenter;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The switches and values the server hands down (A/B tests, engine choices), kept in the app's
 * preferences. A key never handed down reads as the caller's default.
 */
public final class ConfigCenter {
    static final String PREFS = "config_center";

    /**
     * Volatile so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile ConfigCenter instance;

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        if (instance == null) {
            synchronized (ConfigCenter.class) {
                if (instance == null) {
                    instance = new ConfigCenter();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        // Null before the app context is set; every reader treats that as having no stored value.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = prefs();
        // A key stored under another type, such as an int read here as a boolean, makes
        // SharedPreferences throw ClassCastException, and the default is returned instead.
        try {
            return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences prefs = prefs();
        try {
            return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** All values handed down, as one JSON object text. */
    public String getConfigText() {
        SharedPreferences prefs = prefs();
        org.json.JSONObject json = new org.json.JSONObject();
        if (prefs != null) {
            // Entries keep their stored types, so a boolean stays a JSON boolean and an int a JSON
            // number.
            for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (org.json.JSONException e) {
                    // keys are never null, so nothing is skipped
                }
            }
        }
        return json.toString();
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences prefs = prefs();
        try {
            return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
