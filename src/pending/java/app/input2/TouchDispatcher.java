/*
 * Touch listener that hands each touch to InputPresenter.onEditTouch with the held presenter and
 * returns that boolean, so the presenter decides whether Android treats the event as consumed. A
 * non-null interceptor result supplies the boolean instead.
 */
package app.input2;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class TouchDispatcher implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final InputPresenter handler;

    public TouchDispatcher(InputPresenter presenter) {
        handler = presenter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048576, this, view, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return InputPresenter.onEditTouch(this.handler, view, event);
    }
}
