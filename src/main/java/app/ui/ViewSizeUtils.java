/*
 * Small static view helpers: one turns a dp value into a scaled whole-pixel size, and one sets a
 * view's layout width and height.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.config.FontSizeHelper;

public final class ViewSizeUtils {

    public static final int toScaledPixels(float dp) {
        // The int cast drops the fractional part of the scaled size.
        return (int)FontSizeHelper.getScaledSize(0, dp);
    }

    public static final void setViewSize(View view, int nWidth, int nHeight) {
        // A null view, or a view without layout params, is left unchanged.
        ViewGroup.LayoutParams param = view != null ? view.getLayoutParams() : null;

        if (param != null) {
            param.width = nWidth;
        }

        if (param != null) {
            param.height = nHeight;
        }

        if (param != null && view != null) {
            view.setLayoutParams(param);
        }
    }
}
