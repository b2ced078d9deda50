/*
 * Runnable that defers a fade on a cover view. It holds the cover view, the drawee image view and
 * a delay, and when run passes all three unchanged to CoverItem.fade, unless the interceptor
 * returns a non-null result.
 */
package landing.bg.tasks;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCoverView;
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCoverView.CoverItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fade animation task for cover.
 */
public final class CoverFadeTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final IxvaTraBgCoverView coverView;
    public final SimpleDraweeView draweeView;
    /**
     * Only carried through to CoverItem.fade; this task does not wait by itself, so any delay
     * effect depends on fade.
     */
    public final long delayMillis;

    public CoverFadeTask(final IxvaTraBgCoverView coverView, final SimpleDraweeView draweeView, final long delayMillis) {
        this.coverView = coverView;
        this.draweeView = draweeView;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            CoverItem.fade(coverView, draweeView, delayMillis);
        }
    }
}
