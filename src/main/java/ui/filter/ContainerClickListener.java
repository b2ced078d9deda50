package ui.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.skin.NightModeHelper;

/**
 * Skin tint for drawables: in night mode they are darkened by a translucent black overlay; by day
 * the skin colour is 0 (fully transparent) and drawables are left as drawn.
 */
public final class ContainerClickListener {
    private static final int NIGHT_OVERLAY = Color.argb(0x66, 0, 0, 0);

    private ContainerClickListener() {
    }

    /** The current skin's overlay colour; alpha 0 means no dark skin. */
    public static int getSkinColor(Context context) {
        return NightModeHelper.isNightMode() ? NIGHT_OVERLAY : 0;
    }

    public static void tintDrawable(Context context, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int color = getSkinColor(context);
        if (Color.alpha(color) == 0) {
            drawable.clearColorFilter();
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintDrawableWithAlpha(Context context, Drawable drawable, int alpha) {
        if (drawable == null) {
            return;
        }
        drawable.setAlpha(alpha);
        tintDrawable(context, drawable);
    }
}
