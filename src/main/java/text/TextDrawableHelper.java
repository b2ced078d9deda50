package text;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text size helpers for views whose sizes come from dimension resources.
 */
public final class TextDrawableHelper {
    private TextDrawableHelper() {
    }

    /**
     * Sets the text size of [textView] to the dimension [dimenResId]. [scaleType] 0 applies the
     * dimension as is; any other value also follows the user's font scale.
     */
    public static void setTextSize(TextView textView, int scaleType, int dimenResId) {
        if (textView == null || dimenResId == 0) {
            return;
        }
        float size = textView.getResources().getDimension(dimenResId);
        if (scaleType != 0) {
            size *= textView.getResources().getConfiguration().fontScale;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Sets the text size of [textView] to [size] in [unit] (a TypedValue unit); [scaleType] as
     * above.
     */
    public static void setTextSize(TextView textView, int scaleType, int unit, float size) {
        if (textView == null) {
            return;
        }
        if (scaleType != 0) {
            size *= textView.getResources().getConfiguration().fontScale;
        }
        textView.setTextSize(unit, size);
    }
}
