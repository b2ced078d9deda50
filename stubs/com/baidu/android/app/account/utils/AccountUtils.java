/* Stand-in for the account SDK's account helpers (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import android.content.Context;

import appcontext.AppContextHolder;

/** The portrait page's banner link, as its cloud config sets it (none until set). */
public final class AccountUtils {
    private AccountUtils() {
    }

    public static String getBannerScheme() {
        return AppContextHolder.getAppContext().getSharedPreferences("account_switches", Context.MODE_PRIVATE)
                .getString("portrait_banner_scheme", "");
    }
}
