/* Stand-in for the account SDK's pay-verification switch (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/** The pay verification entry of the account page: off until its config (title, link) is set. */
public final class IntensivePayUtils {
    private IntensivePayUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("account_intensive_pay", Context.MODE_PRIVATE);
    }

    public static boolean isVerifyEnabled() {
        return prefs().getBoolean("verify_enabled", false);
    }

    public static String getVerifyUrl() {
        return prefs().getString("verify_url", "");
    }

    public static String getVerifyTitle() {
        return prefs().getString("verify_title", "");
    }
}
