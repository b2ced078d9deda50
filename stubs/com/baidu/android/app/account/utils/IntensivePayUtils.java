/* Stand-in for the account SDK's pay-verification switch (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import com.baidu.android.util.sp.PreferenceUtils;

/** The pay verification entry of the account page: off until its config (title, link) is set. */
public final class IntensivePayUtils {
    private IntensivePayUtils() {
    }

    public static boolean isVerifyEnabled() {
        return PreferenceUtils.getBoolean("account_pay_verify_enabled", false);
    }

    public static String getVerifyUrl() {
        return PreferenceUtils.getString("account_pay_verify_url", "");
    }

    public static String getVerifyTitle() {
        return PreferenceUtils.getString("account_pay_verify_title", "");
    }
}
