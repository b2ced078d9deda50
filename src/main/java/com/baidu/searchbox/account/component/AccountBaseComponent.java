package com.baidu.searchbox.account.component;

import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ServiceLocator;

/** What the account components share: their statistics events. */
public class AccountBaseComponent {

    /** Sends the event id with where it comes from, its type, its value and the page that opened the login. */
    public static void logEvent(String id, String from, String type, String value, String source) {
        UBCManager ubc = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        if (ubc == null) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("from", from);
            content.put("type", type);
            content.put("value", value);
            content.put("source", source);
        } catch (JSONException e) {
            return;
        }
        ubc.onEvent(id, content);
    }
}
