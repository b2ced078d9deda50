/*
 * Receives events from the so-loader utility through SoUtils$EventCallback, and without a Titan
 * patch does nothing with them; any behaviour has to come from the interceptor in $ic.
 */
package app.startup;

import com.baidu.android.util.soloader.SoUtils$EventCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SoEventListener implements SoUtils$EventCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When the interceptor sets bit 1 of the flag, its init body runs against this object and the
     * constructor ends there.
     */
    public SoEventListener() {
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

    @Override // com.baidu.android.util.soloader.SoUtils$EventCallback
    public void onEvent(String event, String detail) {
        Interceptable interceptable = $ic;
        // Events are ignored unless a Titan patch handles them
        if (interceptable == null || interceptable.invokeLL(1048576, this, event, detail) == null) {
            // Both paths end the call: a non-null interceptor result only means the patch has
            // already handled the event.
            return;
        }
    }
}
