/*
 * Touch listener that forwards each event, together with a fixed threshold given at construction,
 * to TouchHandler.handleTouch and returns its answer. That answer tells the view whether the event
 * was consumed.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class TouchThresholdListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final float threshold;

    public TouchThresholdListener(float threshold) {
        this.threshold = threshold;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // An installed interceptor can answer instead, and its boolean then decides whether
            // the event is consumed.
            InterceptResult result = interceptable.invokeLL(1048576, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TouchHandler.handleTouch(this.threshold, v, event);
    }
}
