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

    /** A tap or view on the account-info page (the page's own statistics). */
    public static void onEvent(String from, String page, String type, String value) {
        onEvent(from, page, type, value, null, null);
    }

    /** A step of the completion page (show, confirm, skip). */
    public static void onEvent(String type) {
        onEvent("userinfo_complete", "complete", type, null, null, null);
    }

    public static void onUsernameClick() {
        onEvent("personalpage", "username", "click", null);
    }

    public static void onEditDataOpen() {
        onEvent("personalpage", "editdata", "click", null);
    }

    /** The portrait page's statistics, from the page it was opened from, with its extra JSON. */
    public static void logEventWithExt(String from, String page, String type, String value, String source, String ext) {
        onEvent(from, page, type, value, source, ext);
    }

    public static void logEvent(String from, String page, String type, String value) {
        onEvent(from, page, type, value, null, null);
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
