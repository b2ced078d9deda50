package vr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Resolves resources against the theme of the view's context, so skinned and night-mode values
 * are the ones shown.
 */
public final class ThemeResourceHelper {
    private ThemeResourceHelper() {
    }

    public static Drawable getDrawable(View view, int resId) {
        if (view == null || resId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(view.getContext(), resId);
    }

    public static int getDimensionPixelSize(View view, int resId) {
        return view.getResources().getDimensionPixelSize(resId);
    }

    public static void setTextColor(TextView view, int colorResId) {
        if (view == null || colorResId == 0) {
            return;
        }
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorResId));
    }
}
