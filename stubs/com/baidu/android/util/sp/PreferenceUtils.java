/* Stand-in for the Baidu preference utilities (com.baidu.android.util.sp), which no registry serves. */
package com.baidu.android.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

/** Reads and writes the app's default shared preferences. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static SharedPreferences getDefault() {
        Context context = AppRuntime.getAppContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getDefault().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getDefault().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getDefault().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        getDefault().edit().putString(key, value).apply();
    }
}
