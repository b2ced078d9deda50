/*
 * Turns dimension resources into pixel sizes scaled by FontSizeHelper for a scene and writes them
 * into a view's text size, padding, margins or width and height. Text size is left to
 * TextDrawableHelper; the other setters convert through px.
 */
package fontstyle;

import android.view.View;
import android.view.ViewGroup;
import android.util.TypedValue;
import android.widget.TextView;

import com.baidu.searchbox.config.FontSizeHelper;

/** Sizes, paddings and margins from dimension resources, scaled with the user's font size. */
public final class ViewStyler {
    private ViewStyler() {
    }

    /**
     * The resource's size in pixels for the scene's font size.
     */
    private static int px(int scene, int resId) {
        return FontSizeHelper.getScaledSizeRes(scene, resId, TypedValue.COMPLEX_UNIT_PX);
    }

    public static void applyTextAppearance(TextView textView, int scene, int sizeResId) {
        TextDrawableHelper.applyStyle(textView, scene, sizeResId);
    }

    public static void applyPadding(View view, int scene, int paddingResId) {
        int padding = px(scene, paddingResId);
        // One value on all four sides.
        view.setPadding(padding, padding, padding, padding);
    }

    /** The view's margins: left, top, right and bottom. */
    public static void applyDrawables(View view, int scene, int leftResId, int topResId, int rightResId, int bottomResId) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Margin params are reused; other params are wrapped, keeping their width and height, and
        // a view without params gets wrap-content ones.
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(params != null ? params
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        margins.setMargins(px(scene, leftResId), px(scene, topResId), px(scene, rightResId), px(scene, bottomResId));
        view.setLayoutParams(margins);
    }

    public static void applySize(View view, int scene, int widthResId, int heightResId) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no params; both sides of this placeholder are
        // overwritten below.
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = px(scene, widthResId);
        params.height = px(scene, heightResId);
        view.setLayoutParams(params);
    }
}
