/* Stand-in for the image-search SDK's multi-search switch config (com.baidu.searchbox.imagesearch.common), which no registry serves. */
package com.baidu.searchbox.imagesearch.common.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

import org.json.JSONObject;

/** Keeps the multi-search preview switch config; its version is the one stored inside it. */
public final class MultiSearchConfigManager {
    private static final String KEY = "multi_search_config";

    private MultiSearchConfigManager() {
    }

    public static void setMultiSearchConfig(JSONObject config) {
        prefs().edit().putString(KEY, config.toString()).apply();
    }

    /** "0" until a config has been stored. */
    public static String getLocalCloudVersion() {
        try {
            return new JSONObject(prefs().getString(KEY, "{}")).optString("version", "0");
        } catch (org.json.JSONException e) {
            return "0";
        }
    }

    private static SharedPreferences prefs() {
        return AppRuntime.getAppContext().getSharedPreferences("multi_search_config", Context.MODE_PRIVATE);
    }
}
