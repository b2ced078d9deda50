/*
 * Hands out EventListener objects from a single shared provider, and each call to newListener
 * yields a fresh UbcEventListener unless a hotfix interceptor supplies the result. The static
 * block consults the class-init interceptor store first. It may install an interceptor into $ic,
 * and when the result flags have bit 1 set it leaves INSTANCE null and lets the patch finish
 * initialisation. The constructor and newListener both check $ic before running their own body, so
 * a patch can replace either at run time.
 */
package event;

import app.ubc.UbcEventListener;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ListenerProvider {
    /**
     * Built eagerly during class initialisation, and null only when the patch claims
     * initialisation.
     */
    public static final ListenerProvider INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2009621631, "Lsn/b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        // Stored before the flag check, so calls on this class are routed to the
                        // patch even when normal construction still runs.
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        // Initialisation is handed over to the hotfix patch
                        INSTANCE = null;
                        interceptable.invokePostClinit(-2009621631, "Lsn/b;");
                        break init;
                    }
                }
            }
            INSTANCE = new ListenerProvider();
        }
    }

    public ListenerProvider() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    /**
     * Returns the patched result when the interceptor answers. Otherwise it builds a new
     * UbcEventListener on every call, and nothing is cached.
     */
    public final EventListener newListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (EventListener) result.objValue;
            }
        }
        return new UbcEventListener();
    }
}
