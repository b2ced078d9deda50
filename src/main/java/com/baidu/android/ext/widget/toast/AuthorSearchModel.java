package com.baidu.android.ext.widget.toast;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;

import appcontext.AppContextHolder;
import ui.filter.ContainerClickListener;

/** Look and logging helpers of ViewToast. */
public final class AuthorSearchModel {
    private AuthorSearchModel() {
    }

    /** An icon is dimmed at night and shown as it is by day. */
    public static void markDrawable(Drawable drawable) {
        ContainerClickListener.tintDrawable(AppContextHolder.getAppContext(), drawable);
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
