package fontstyle;

import android.util.TypedValue;
import android.widget.TextView;

import com.baidu.searchbox.config.FontSizeHelper;

/** Text sizes that follow the user's font size setting. */
public final class TextDrawableHelper {
    private TextDrawableHelper() {
    }

    /** The text size of the dimension resource, scaled for the scene's font size. */
    public static void applyStyle(TextView textView, int scene, int sizeResId) {
        if (textView == null) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                FontSizeHelper.getScaledSizeRes(scene, sizeResId, TypedValue.COMPLEX_UNIT_PX));
    }
}
