package style;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Gives views their skin drawables. */
public final class ViewStyler {
    private ViewStyler() {
    }

    /** Sets the view's background; the scene (a font-size scene) does not change a background. */
    public static void applyDrawable(View view, int scene, Drawable drawable) {
        view.setBackground(drawable);
    }
}
