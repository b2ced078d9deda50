package searchconfig;

import store.BaseConfigStore;

/**
 * Writes the image-search configs that cloud commands send, and their versions, into the
 * preference file that the image-search SDK reads them from (its UpdateConfigManager).
 */
public final class UpdateConfigStore {
    public static final String PREFS = "image_search_update_config";
    private static final BaseConfigStore STORE = new BaseConfigStore(PREFS);

    private UpdateConfigStore() {
    }

    public static String getVersion(String key, String defValue) {
        return STORE.getString(key, defValue);
    }

    public static void putVersion(String key, String version) {
        STORE.putString(key, version);
    }

    public static void putConfig(String key, String config) {
        STORE.putString(key, config);
    }
}
