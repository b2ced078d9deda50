/*
 * Listener implementation with no members of its own besides the interceptor fields. Its
 * constructor only hands construction over to an installed interceptor, and only when one is
 * present.
 */
package push.identity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.view3.ImListener;

public final class DefaultPushBinder implements ImListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public DefaultPushBinder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag means the interceptor supplies the constructor body, so it
            // receives this object and the normal path returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
