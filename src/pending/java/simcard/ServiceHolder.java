/*
 * Holds a single ShapeUtilsKt, built with a null argument during this class's static
 * initialisation, which the JVM runs once on the first access to INSTANCE. A hotfix interceptor
 * may be installed into $ic here. When it claims initialisation through result flag bit 1,
 * INSTANCE is left null and the patch's post-init hook runs instead.
 */
package simcard;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ServiceHolder {
    public static final ShapeUtilsKt INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1546224478, "Lsp/e$b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        // Initialisation is handed over to the hotfix patch
                        INSTANCE = null;
                        interceptable.invokePostClinit(1546224478, "Lsp/e$b;");
                        break init;
                    }
                }
            }
            INSTANCE = new ShapeUtilsKt(null);
        }
    }
}
