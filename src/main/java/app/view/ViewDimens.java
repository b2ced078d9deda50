package app.view;

import android.widget.ImageView;

/**
 * Sizes and images for views, looked up by resource id.
 */
public final class ViewDimens {
    private ViewDimens() {
    }

    public static void setImage(ImageView view, int drawableId) {
        ViewUtils.setImageRes(view, drawableId);
    }
}
