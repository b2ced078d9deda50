/*
 * Builds a solid-color rectangle whose top two corners are rounded and whose bottom two are
 * square, for use as a dialog background. The radius comes from an app dimension resource, so it
 * follows screen density. A new drawable is built on every call, so callers never share one.
 */
package dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import runtime.AppRuntime;

/**
 * 背景绘制器
 *
 */
public final class DialogBackgroundFactory {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static final Drawable createTopRoundedBackground(int dialogBackgroundColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65536, null, dialogBackgroundColor);
            if (result != null) {
                return (Drawable) result.objValue;
            }
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(dialogBackgroundColor);
        // getDimensionPixelOffset truncates to whole pixels before the value widens to float; for
        // example, a dimension of 12.7px yields 12.0.
        float radius = AppRuntime.getAppContext().getResources().getDimensionPixelOffset(2131231819);

        /* 设置上面部分的圆角 */
        float[] radii = new float[] { radius, radius, radius, radius, 0F, 0F, 0F, 0F };
        // setCornerRadii reads x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. With radius 16 the array {16,16,16,16,0,0,0,0} therefore rounds only the
        // top edge.
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
