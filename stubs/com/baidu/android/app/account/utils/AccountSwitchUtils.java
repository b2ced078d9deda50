/* Stand-in for the account SDK's switches (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import com.baidu.android.util.sp.PreferenceUtils;

/**
 * The account pages' switches, kept in the app's preferences: the cloud config that would turn
 * them on is not sent here, so each reads its default until something sets it.
 */
public final class AccountSwitchUtils {
    private AccountSwitchUtils() {
    }

    /** The new-feature dot on the avatar row. */
    public static boolean isAvatarDotShow() {
        return PreferenceUtils.getBoolean("account_avatar_dot_show", false);
    }

    public static void setAvatarDotShow(boolean show) {
        PreferenceUtils.setBoolean("account_avatar_dot_show", show);
    }

    public static boolean isQrCodeEntranceEnabled() {
        return PreferenceUtils.getBoolean("account_qrcode_entrance", false);
    }

    public static boolean isQrCodeDotEnabled() {
        return PreferenceUtils.getBoolean("account_qrcode_dot", false);
    }

    public static boolean isQrCodeDotForced() {
        return PreferenceUtils.getBoolean("account_qrcode_dot_forced", false);
    }

    /** An animated portrait loops, unless a play count is set. */
    public static boolean isDynamicAvatarLoopPlay() {
        return getDynamicAvatarPlayCount() <= 0;
    }

    public static int getDynamicAvatarPlayCount() {
        return PreferenceUtils.getDefault().getInt("account_dynamic_avatar_play_count", 0);
    }
}
