/*
 * On every global layout, lays the sticker out again at its current position, or once at the saved
 * position after restoreStickerPosition has been raised. The sticker keeps its width and height,
 * and is moved left so its right edge fits within imageContainer's width, and up so its bottom
 * fits within the container height times imageHeightRatio.
 */
package com.baidu.searchbox.screenshot;

import android.view.ViewTreeObserver;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public StickerLayoutListener(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the interceptor sets bit 1 of flag, it runs the body and activity is not assigned
            // here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        // Both the sticker and the container are needed; if either is null, the layout pass leaves
        // the sticker alone.
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && (this.activity.sticker != null) && (this.activity.imageContainer != null)) {
            int x = this.activity.sticker.getLeft();
            // y is the sticker top in the parent's coordinates, the same frame the layout call
            // below uses, so repeated layouts keep the sticker where it is.
            int y = this.activity.sticker.getTop();
            if (this.activity.restoreStickerPosition) {
                // The flag is cleared before its values are used, so the saved position applies to
                // one layout only, and later passes start from wherever the sticker then is.
                this.activity.restoreStickerPosition = false;
                x = this.activity.savedStickerLeft;
                y = this.activity.savedStickerTop;
            }
            // The right and bottom edges come from the unchanged size, so only the position can
            // change below.
            int x2 = x + this.activity.sticker.getWidth();
            int y2 = y + this.activity.sticker.getHeight();
            // keep the sticker inside the container horizontally
            if (x2 > this.activity.imageContainer.getWidth()) {
                // For example, a container 1000 wide with a sticker 300 wide at x 800 gives x2
                // 1100, an overflow of 100, x 700 and x2 1000. Edges are only ever pushed left, so
                // a sticker wider than the container ends with a negative x.
                int overflow = x2 - this.activity.imageContainer.getWidth();
                x -= overflow;
                x2 -= overflow;
            }
            // and inside the visible part of the image vertically
            if ((float) y2 > (float) this.activity.imageContainer.getHeight() * this.activity.imageHeightRatio) {
                // For example, a height of 2000 and a ratio of 0.5 give a limit of 1000, so y 900
                // with a sticker 200 tall gives y2 1100, an overflow of 100, and y 800. The test
                // uses the float limit but the overflow uses the truncated int, so a limit of
                // 1000.7 with y2 1001 moves the sticker up by 1.
                int overflow = y2 - (int) (this.activity.imageContainer.getHeight() * this.activity.imageHeightRatio);
                y -= overflow;
                y2 -= overflow;
            }
            // The result is applied with layout directly, setting the sticker's bounds in its
            // parent's coordinates.
            this.activity.sticker.layout(x, y, x2, y2);
        }
    }
}
