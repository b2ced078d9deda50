package app.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON parsing that never fails: text that is not an object gives an empty object. */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static JSONObject parse(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                return new JSONObject(text);
            } catch (JSONException ignored) {
                // falls through to the empty object
            }
        }
        return new JSONObject();
    }
}
