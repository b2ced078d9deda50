/* Stand-in for the account SDK's account helpers (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import com.baidu.android.util.sp.PreferenceUtils;

/** The portrait page's banner link, as its cloud config sets it (none until set). */
public final class AccountUtils {
    private AccountUtils() {
    }

    public static String getBannerScheme() {
        return PreferenceUtils.getString("account_portrait_banner_scheme", "");
    }
}
