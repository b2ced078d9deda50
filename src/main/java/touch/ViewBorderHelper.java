package touch;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens a small view's touch area inside its parent, once both are laid out.
 */
public final class ViewBorderHelper {
    private ViewBorderHelper() {
    }

    /** Widens the area by the same amount on every side. */
    public static void expandTouchArea(View parent, View child, int extra) {
        expandTouchArea(parent, child, extra, extra, extra, extra);
    }

    public static void expandTouchArea(View parent, View child, int left, int top, int right, int bottom) {
        if (parent == null || child == null) {
            return;
        }
        parent.post(() -> {
            Rect area = new Rect();
            child.getHitRect(area);
            area.left -= left;
            area.top -= top;
            area.right += right;
            area.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(area, child));
        });
    }
}
