package privacy;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.SettingsPreferences;

/**
 * Hands the user's privacy choices to the sign-in component: for now whether personalised
 * content is allowed, as the privacy settings screen stores it.
 */
public final class PrivacyConfigProvider {
    private static final PrivacyConfigProvider INSTANCE = new PrivacyConfigProvider();

    private PrivacyConfigProvider() {
    }

    public static PrivacyConfigProvider getInstance() {
        return INSTANCE;
    }

    public JSONObject getPrivacyParamsConfig() {
        JSONObject config = new JSONObject();
        try {
            config.put("individuation_enabled",
                    SettingsPreferences.kvStore.getBoolean("KV_KEY_SETTING_INDIVIDUATED_ENABLE", true));
        } catch (JSONException ignored) {
            // put with a boolean value does not throw
        }
        return config;
    }
}
