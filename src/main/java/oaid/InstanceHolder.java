/*
 * Holds the single SdkPrefs instance, which is built when this class is initialized, that is, the
 * first time SdkPrefs.getInstance reads INSTANCE. The JVM runs class initialization once and under
 * a lock, so concurrent first calls all see the same instance.
 */
package oaid;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class InstanceHolder {
    public static Interceptable $ic;
    public static SdkPrefs INSTANCE;
    public transient FieldHolder $fh;

    public InstanceHolder() {
    }

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(2136035638, "Ld80/f$b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // With bit 0 of the flags set, creation is left to the interceptor and
                    // INSTANCE is not assigned here.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(2136035638, "Ld80/f$b;");
                        break init;
                    }
                }
            }
            // The null argument only picks the ArgMarker constructor, which delegates to the
            // no-argument one.
            INSTANCE = new SdkPrefs(null);
        }
    }
}
