package app.stats5;

import org.json.JSONException;
import org.json.JSONObject;

/** A pay channel's result as the text handed to PayCallback: {"statusCode": code, "msg": message}. */
public class JsonResult {
    private final String code;
    private final String msg;

    public JsonResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public JsonResult(int code, String msg) {
        this(String.valueOf(code), msg);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("statusCode", code);
            json.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
