package ui.dialog.holder;

import android.content.SharedPreferences;

import com.baidu.android.util.KVStorageFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps the log (YaLog) config the server hands down: the whole config with its on/off flag, and
 * later updates merged into it. One shared instance, held by DialogHolder.
 */
public final class YaLogManager {
    private static final String PREFS = "yalog_config";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_OPEN = "open";

    /** The marker only selects this constructor; DialogHolder makes the one instance. */
    public YaLogManager(Object marker) {
    }

    public static YaLogManager getInstance() {
        return DialogHolder.instance;
    }

    private SharedPreferences prefs() {
        return KVStorageFactory.getSharedPreferences(PREFS);
    }

    /** Stores the config and whether logging is switched on. */
    public synchronized void recordConfig(JSONObject config, boolean open) {
        prefs().edit()
                .putString(KEY_CONFIG, config == null ? "{}" : config.toString())
                .putBoolean(KEY_OPEN, open)
                .apply();
    }

    /** Merges the given keys into the stored config. */
    public synchronized void updateConfig(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONObject merged = getConfig();
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                merged.put(key, data.opt(key));
            } catch (JSONException e) {
                // keys from a JSONObject are never null
            }
        }
        prefs().edit().putString(KEY_CONFIG, merged.toString()).apply();
    }

    private JSONObject getConfig() {
        try {
            return new JSONObject(prefs().getString(KEY_CONFIG, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
