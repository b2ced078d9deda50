/*
 * Event bus action bound to one InputFragment; each received object is cast to BusEvent and passed
 * with the fragment to InputFragment.onBusEvent, unless the interceptor returns non-null. An
 * object of another type makes the cast throw ClassCastException.
 */
package app.input2;

import com.baidu.searchbox.bdeventbus.Action;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import chat.status.BusEvent;

public final class EventAction implements Action {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final InputFragment host;

    public EventAction(InputFragment fragment) {
        host = fragment;
    }

    @Override
    public final void call(Object eventArg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, eventArg) == null) {
            InputFragment.onBusEvent(host, (BusEvent) eventArg);
        }
    }
}
