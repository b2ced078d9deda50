/*
 * Sets an image view's picture to the drawable FontSizeHelper scales for the scene, so icons
 * follow the user's font size.
 */
package fontstyle;

import android.widget.ImageView;

import com.baidu.searchbox.config.FontSizeHelper;

/** Images sized with the user's font size. */
public final class DrawableStyler {
    private DrawableStyler() {
    }

    public static void applyDrawable(ImageView imageView, int scene, int drawableResId) {
        imageView.setImageDrawable(FontSizeHelper.getScaledDrawable(scene, drawableResId));
    }
}
