/*
 * Copies PreloadDefaults.sysBlinkDefault into a static field during class initialization, after
 * first offering class initialization to an installed interceptor.
 */
package blink.preload;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import defaults.PreloadDefaults;

public final class BlinkDefaults {
    public static boolean sysBlinkDefault;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2018648335, "Liu/a;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Bit 1 of the result flags means the interceptor handles initialization:
                // post-init runs, the copy is skipped, and the field is not assigned here. In
                // every other branch, including no interceptor or a null result, the copy happens.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2018648335, "Liu/a;");
                } else {
                    sysBlinkDefault = PreloadDefaults.sysBlinkDefault;
                }
            } else {
                sysBlinkDefault = PreloadDefaults.sysBlinkDefault;
            }
        } else {
            sysBlinkDefault = PreloadDefaults.sysBlinkDefault;
        }
    }
}
