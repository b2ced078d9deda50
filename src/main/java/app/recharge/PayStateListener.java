/*
 * A panel listener with no behaviour of its own: state changes go only to the static interceptor,
 * and readiness is false unless the interceptor returns a value.
 */
package app.recharge;

import panelstate.PanelState;
import panelcallback.BaseCallback;
import panel.PanelListener;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PayStateListener implements PanelListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The constructor hands over to the interceptor only when the flag it leaves has its lowest
     * bit set; it then passes this instance as target and returns early.
     */
    public PayStateListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void onStateChanged(PanelState state, BaseCallback callback) {
        Interceptable interceptable = $ic;
        // Nothing to do beyond the interception hook
        if (interceptable != null) {
            // The method returns nothing, so any result the interceptor gives is ignored.
            interceptable.invokeLL(1048576, this, state, callback);
        }
    }

    @Override
    public boolean isReady() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // With no interceptor, or a null result from it, the listener always reports not ready.
        return false;
    }
}
