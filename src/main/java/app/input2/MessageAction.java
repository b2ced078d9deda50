/*
 * Event bus action bound to one InputFragment; each event it receives is cast to VideoDefaults and
 * passed with the fragment to InputFragment.onMessageAction, unless the static interceptor returns
 * non-null.
 */
package app.input2;

import com.baidu.searchbox.bdeventbus.Action;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import video.util.VideoDefaults;

public final class MessageAction implements Action {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final InputFragment host;

    public MessageAction(InputFragment fragment) {
        host = fragment;
    }

    @Override
    public final void call(Object event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, event) == null) {
            // If the bus delivers an object of any other type, this cast throws
            // ClassCastException.
            InputFragment.onMessageAction(host, (VideoDefaults) event);
        }
    }
}
