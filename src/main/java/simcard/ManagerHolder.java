/*
 * Holds the process-wide SimCardManager, created through the marker constructor with a null
 * argument. INSTANCE is built in this class's static block, so it is created on the first read,
 * for example from SimCardManager.getInstance, and the JVM runs that block once. A hotfix
 * interceptor can take over initialisation, in which case INSTANCE stays null.
 */
package simcard;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ManagerHolder {
    public static final SimCardManager INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1546194687, "Lsp/d$b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        // Initialisation is handed over to the hotfix patch
                        INSTANCE = null;
                        interceptable.invokePostClinit(1546194687, "Lsp/d$b;");
                        break init;
                    }
                }
            }
            INSTANCE = new SimCardManager(null);
        }
    }
}
