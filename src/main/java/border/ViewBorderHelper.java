package border;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a rounded (pill-shaped) outline of the given width, keeping its fill colour.
 */
public final class ViewBorderHelper {
    static final int BORDER_COLOR = 0x4DFFFFFF;

    private ViewBorderHelper() {
    }

    public static void applyBorder(View root, View target, int widthPx) {
        if (target == null) {
            return;
        }
        Drawable current = target.getBackground();
        int fill = current instanceof ColorDrawable ? ((ColorDrawable) current).getColor() : Color.TRANSPARENT;
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(fill);
        border.setStroke(Math.max(0, widthPx), BORDER_COLOR);
        // Large enough to round a view of any height into a pill.
        border.setCornerRadius(10000f);
        target.setBackground(border);
    }
}
