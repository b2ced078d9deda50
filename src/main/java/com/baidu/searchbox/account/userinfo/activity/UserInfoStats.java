package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ServiceLocator;

/** Statistics of the account-info pages: what was shown or tapped, on which page. */
public final class UserInfoStats {
    static final String EVENT_ID = "userinfo";

    private UserInfoStats() {
    }

    /** The nickname page's steps (show, save, cancel, success, failing), with the page it was opened from. */
    public static void logStatus(String type, String source) {
        onEvent("setnickname", "nickname", type, null, source, null);
    }

    public static void onEvent(String from, String page, String type, String value, String source, String ext) {
        JSONObject event = new JSONObject();
        try {
            event.put("from", from).put("page", page).put("type", type)
                    .putOpt("value", value).putOpt("source", source).putOpt("ext", ext);
        } catch (JSONException e) {
            return;
        }
        UBCManager ubc = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        ubc.onEvent(EVENT_ID, event.toString());
    }
}
