/*
 * Runnable that resets one cover item against its drawee image view by calling CoverItem.reset
 * with both, unless the interceptor returns a non-null result. It keeps no other state.
 */
package landing.bg.tasks;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCoverView.CoverItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Reset task for cover.
 */
public final class CoverResetTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final SimpleDraweeView draweeView;
    public final CoverItem coverItem;

    /**
     * The arguments come in view-then-item order, the same order reset receives them.
     */
    public CoverResetTask(final SimpleDraweeView draweeView, final CoverItem coverItem) {
        this.draweeView = draweeView;
        this.coverItem = coverItem;
    }

    @Override
    public final void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            CoverItem.reset(draweeView, coverItem);
        }
    }
}
