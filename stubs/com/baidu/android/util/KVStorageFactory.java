/* Stand-in for the Baidu key-value storage factory (com.baidu.android.util), which no registry serves; it hands out shared preferences. */
package com.baidu.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class KVStorageFactory {
    private KVStorageFactory() {
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return AppRuntime.getAppContext().getSharedPreferences(name, mode);
    }
}
