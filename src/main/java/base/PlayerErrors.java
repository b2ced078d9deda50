package base;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the detail a player error is reported with. */
public final class PlayerErrors {
    private PlayerErrors() {
    }

    public static JSONObject create(String key, String value) {
        JSONObject detail = new JSONObject();
        try {
            detail.put(key, value);
        } catch (JSONException e) {
            // a String key and value always fit
        }
        return detail;
    }
}
