/*
 * Thin wrappers that read an integer or boolean experiment switch from config center by key,
 * falling back to the given default, with no caching.
 */
package com.baidu.searchbox.http.abtest.config;

import configcenter.ConfigCenter;

public class OutbackAbTestConfig {
    public static int getAbTestSwitch(String key, int defaultValue) {
        return ConfigCenter.getInstance().getInt(key, defaultValue);
    }

    public static boolean getAbTestSwitch(String key, boolean defaultValue) {
        return ConfigCenter.getInstance().getBoolean(key, defaultValue);
    }
}
