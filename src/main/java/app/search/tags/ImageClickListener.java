/*
 * Click listener bound to one FoldableTagController and one ImageView. On each click it passes
 * both, plus the clicked view, to the controller's static onFoldClick, unless the interceptor
 * handles the call.
 */
package app.search.tags;

import android.view.View;
import android.widget.ImageView;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * Image监听器
 *
 */
public final class ImageClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final FoldableTagController handler;
    public final ImageView imageView;

    public ImageClickListener(final FoldableTagController handler, final ImageView imageView) {
        this.handler = handler;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result means the click was handled there, so the fold logic is
        // skipped.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            FoldableTagController.onFoldClick(handler, imageView, view);
        }
    }
}
