package stats;

import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ServiceLocator;

/** Events of the screenshot popup and its picture editor, sent through the UBC stats service. */
public final class ScreenshotStats {
    private static final String EVENT_ID = "6786";

    private ScreenshotStats() {
    }

    public static void onEvent(String page, String type) {
        onEvent(page, type, "");
    }

    public static void onEvent(String page, String type, String value) {
        UBCManager ubc = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        if (ubc == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("from", "screenshot");
            data.put("page", page);
            data.put("type", type);
            data.put("value", value);
        } catch (JSONException e) {
            return;
        }
        ubc.onEvent(EVENT_ID, data);
    }

    public static void onFeedbackClick() {
        onEvent("swan", "feedback_clk");
    }
}
