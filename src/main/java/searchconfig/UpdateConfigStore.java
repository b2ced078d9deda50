package searchconfig;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * Writes the image-search configs that cloud commands send, and their versions, into the
 * preference file that the image-search SDK reads them from (its UpdateConfigManager).
 */
public final class UpdateConfigStore {
    public static final String PREFS = "image_search_update_config";

    private UpdateConfigStore() {
    }

    public static void putVersion(String key, String version) {
        prefs().edit().putString(key, version).apply();
    }

    public static void putConfig(String key, String config) {
        prefs().edit().putString(key, config).apply();
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
