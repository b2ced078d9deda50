/*
 * Holds the one PreFetcher that getInstance returns, created in the static block through the
 * marker constructor when this class is first initialized. Class initialization runs once under
 * the JVM's own lock, so creation is lazy and needs no explicit locking. If the interceptor's
 * result has flag bit 1 set, INSTANCE is not assigned here and stays null unless the interceptor
 * sets it.
 */
package prefetch;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class SingletonHolder {
    public static PreFetcher INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // A hot-fix patch may take over the static initialization
        clinit:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-744821412, "Lux/a$b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-744821412, "Lux/a$b;");
                        break clinit;
                    }
                }
            }
            INSTANCE = new PreFetcher(null);
        }
    }
}
