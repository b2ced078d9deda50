/*
 * Supplies a view outline shaped as a rounded rectangle that covers the view's measured size with
 * a fixed corner radius. The constructor sets the radius once and each getOutline call reads it,
 * unless the interceptor takes over either step.
 */
package app.device;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int radius;

    public RoundRectOutlineProvider(int radius) {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{radius};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the interceptor sets bit 0, it runs the body and the early return skips the
            // assignment, so radius keeps whatever value the interceptor gives it, otherwise 0.
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.radius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public void getOutline(View view, Outline outline) {
        Interceptable interceptable = $ic;
        // The local body runs only when no interceptor is installed or the interceptor returns
        // null.
        if (interceptable == null || interceptable.invokeLL(1048576, this, view, outline) == null) {
            // Uses the measured size, not the laid-out size, and a null view yields a 0 by 0
            // outline. For example, a 200 by 100 view with radius 16 gets the rectangle
            // (0,0)-(200,100) with 16-pixel corners.
            int width = view != null ? view.getMeasuredWidth() : 0;
            int height = view != null ? view.getMeasuredHeight() : 0;
            if (outline != null) {
                outline.setRoundRect(0, 0, width, height, this.radius);
            }
        }
    }
}
