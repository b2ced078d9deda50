/* Stand-in for the united-scheme framework's UnitedSchemeUtility, which no registry serves. */
package com.baidu.searchbox.unitedscheme.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.NullableCallbackHandler;
import com.baidu.searchbox.unitedscheme.SchemeConfig;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/** Builds scheme results ({"status", "message", "data"}) and hands them to the caller's callback. */
public final class UnitedSchemeUtility {
    private UnitedSchemeUtility() {
    }

    static String messageOf(int status) {
        switch (status) {
            case 0: return "ok";
            case 101: return "not supported";
            case 201: return "no action";
            case 202: return "params invalid";
            case 301: return "module not found";
            case 302: return "action not found";
            case 401: return "permission denied";
            case 402: return "not logged in";
            case 1001: return "execute failed";
            default: return "status " + status;
        }
    }

    public static JSONObject wrapCallbackParams(int status) {
        return wrapCallbackParams(null, status, messageOf(status));
    }

    public static JSONObject wrapCallbackParams(int status, String message) {
        return wrapCallbackParams(null, status, message);
    }

    public static JSONObject wrapCallbackParams(JSONObject data, int status) {
        return wrapCallbackParams(data, status, messageOf(status));
    }

    public static JSONObject wrapCallbackParams(JSONObject data, int status, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", String.valueOf(status));
            result.put("message", message);
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static JSONObject callCallback(CallbackHandler handler, UnitedSchemeEntity entity, int status) {
        return callCallback(handler, entity, wrapCallbackParams(status));
    }

    /**
     * Sends result to the callback that the scheme named in its "callback" param. A
     * NullableCallbackHandler is answered even when no callback is named.
     */
    public static JSONObject callCallback(CallbackHandler handler, UnitedSchemeEntity entity, JSONObject result) {
        if (handler != null && entity != null) {
            String callback = entity.getParam("callback");
            if (!TextUtils.isEmpty(callback) || handler instanceof NullableCallbackHandler) {
                handler.handleSchemeDispatchCallback(callback, String.valueOf(result));
            }
        }
        return result;
    }

    /** The query parameters of a scheme url; empty for null or unparsable urls. */
    public static HashMap<String, String> getParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (RuntimeException ignored) {
            // An opaque uri has no query.
        }
        return params;
    }

    /** The "params" entry parsed as JSON, or null when it is missing or malformed. */
    public static JSONObject optParamsAsJo(UnitedSchemeEntity entity) {
        if (entity == null) {
            return null;
        }
        String params = entity.getParam("params");
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Whether url is a united scheme (the app's own scheme head or the framework's). */
    public static boolean isEvriLix(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return SchemeConfig.getSchemeHead().equalsIgnoreCase(scheme)
                || SchemeConfig.FRAMEWORK_SCHEME_HEAD.equalsIgnoreCase(scheme);
    }
}
