package com.baidu.android.ext.widget.toast;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.skin.NightModeHelper;

/** Look and logging helpers of ViewToast. */
public final class AuthorSearchModel {
    private AuthorSearchModel() {
    }

    /** An icon is dimmed at night and shown as it is by day. */
    public static void markDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (NightModeHelper.isNightMode()) {
            drawable.mutate().setColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.clearColorFilter();
        }
    }

    public static void logWarning(String message) {
        if (AppConfig.isDebug()) {
            Log.w("ViewToast", message);
        }
    }

    /** How many lines a toast with text only may wrap to. */
    public static int getMaxLines() {
        return 2;
    }

    /** The view dims while it is pressed. */
    public static void applyTouchFeedback(View view) {
        view.setOnTouchListener(new ViewToastTouchListener());
    }
}
