package com.baidu.searchbox.account.userinfo.activity;

import org.json.JSONException;
import org.json.JSONObject;

/** The portrait page's action statistics: what was shown, tapped or saved, with the portrait's id. */
public final class ActionClickListener {
    private ActionClickListener() {
    }

    public static void showLog(String from, String type, String value) {
        showLog(from, type, value, null, null);
    }

    public static void showLog(String from, String type, String value, String area) {
        showLog(from, type, value, area, null);
    }

    public static void showLog(String from, String type, String value, String area, String avatarId) {
        String ext = null;
        if (avatarId != null) {
            try {
                ext = new JSONObject().put("avatar_id", avatarId).toString();
            } catch (JSONException e) {
                ext = null;
            }
        }
        UserInfoStats.onEvent(from, "portrait_setting", type, value, area, ext);
    }

    /** A result (such as a completed purchase) rather than an action. */
    public static void reportLog(String from, String type, String value, String area, String avatarId) {
        showLog(from, type, value, area, avatarId);
    }
}
