/* Stand-in for the account SDK's switches (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The account pages' switches, kept in the app's preferences: the cloud config that would turn
 * them on is not sent here, so each reads its default until something sets it.
 */
public final class AccountSwitchUtils {
    private static final String PREFS = "account_switches";

    private AccountSwitchUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The new-feature dot on the avatar row. */
    public static boolean isAvatarDotShow() {
        return prefs().getBoolean("avatar_dot_show", false);
    }

    public static void setAvatarDotShow(boolean show) {
        prefs().edit().putBoolean("avatar_dot_show", show).apply();
    }

    public static boolean isQrCodeEntranceEnabled() {
        return prefs().getBoolean("qrcode_entrance", false);
    }

    public static boolean isQrCodeDotEnabled() {
        return prefs().getBoolean("qrcode_dot", false);
    }

    public static boolean isQrCodeDotForced() {
        return prefs().getBoolean("qrcode_dot_forced", false);
    }

    /** An animated portrait loops, unless a play count is set. */
    public static boolean isDynamicAvatarLoopPlay() {
        return getDynamicAvatarPlayCount() <= 0;
    }

    public static int getDynamicAvatarPlayCount() {
        return prefs().getInt("dynamic_avatar_play_count", 0);
    }
}
