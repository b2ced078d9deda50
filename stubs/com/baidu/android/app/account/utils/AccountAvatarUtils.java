/* Stand-in for the account SDK's avatar settings (com.baidu.android.app.account.utils), which no registry serves. */
package com.baidu.android.app.account.utils;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** How portraits are played and shown: the same play setting as the account page's avatar. */
public final class AccountAvatarUtils {
    private AccountAvatarUtils() {
    }

    public static boolean isLoopPlay() {
        return AccountSwitchUtils.isDynamicAvatarLoopPlay();
    }

    public static int getPlayCount() {
        return AccountSwitchUtils.getDynamicAvatarPlayCount();
    }

    /** Dims a portrait in night mode. */
    public static ColorFilter getNightColorFilter() {
        return new PorterDuffColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }
}
