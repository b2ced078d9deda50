package com.baidu.android.ext.widget.toast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/** Window helpers of ViewToast: a toast shown as its own window over the activity. */
public final class AuthorInfo {
    private AuthorInfo() {
    }

    public static WindowManager getWindowManager(Activity activity) {
        return activity.getWindowManager();
    }

    /** Takes the view off wherever it is shown: its parent view, or its own window. */
    public static void detachFromWindow(View view, WindowManager wm) {
        if (view == null || view.getParent() == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else {
            removeFromWindow(view, wm);
        }
    }

    /** Whether the view's window was removed. */
    public static boolean removeFromWindow(View view, WindowManager wm) {
        if (view == null || wm == null) {
            return false;
        }
        try {
            wm.removeViewImmediate(view);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A window that takes no focus or touches outside it, in the middle or at the bottom (y above the edge). */
    public static WindowManager.LayoutParams createLayoutParams(ToastLocation location, int animationStyle, int y,
                                                                int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.windowAnimations = animationStyle;
        if (location == ToastLocation.BOTTOM) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.y = y;
        } else {
            params.gravity = Gravity.CENTER;
        }
        return params;
    }
}
