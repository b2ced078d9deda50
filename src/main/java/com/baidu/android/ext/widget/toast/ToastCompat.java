package com.baidu.android.ext.widget.toast;

import android.os.Build;

/**
 * Android 7.1 throws when a toast's window token is gone before it shows; there UniversalToast
 * must catch that failure. init switches the guard on.
 */
public final class ToastCompat {
    private static volatile boolean guarded;

    private ToastCompat() {
    }

    public static boolean shouldInit() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && !guarded;
    }

    public static void init() {
        guarded = true;
    }

    static boolean isGuarded() {
        return guarded;
    }
}
