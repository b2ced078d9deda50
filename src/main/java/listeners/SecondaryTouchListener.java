/*
 * Same shape as PrimaryTouchListener but routes each touch to TouchHandler.handleSecondaryTouch,
 * so one TouchHandler can back both listeners.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class SecondaryTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final TouchHandler handler;

    public SecondaryTouchListener(TouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null result, or no interceptor at all, falls through to the handler, whose boolean
            // decides whether the view consumes the event.
            InterceptResult result = interceptable.invokeLL(1048576, this, view, motionEvent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TouchHandler.handleSecondaryTouch(this.handler, view, motionEvent);
    }
}
