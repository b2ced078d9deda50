/*
 * Animator update listener that, on every update, passes its held InputFunctionView and the
 * ValueAnimator to InputPresenter.onFunctionWidthAnimate; a non-null interceptor result skips that
 * call. The view is fixed at construction, so each view needs its own listener.
 */
package app.input2;

import android.animation.ValueAnimator;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.dralatec.input.view.InputFunctionView;

public final class InputAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final InputFunctionView view;

    public InputAnimationUpdater(InputFunctionView functionView) {
        view = functionView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            InputPresenter.onFunctionWidthAnimate(view, animation);
        }
    }
}
