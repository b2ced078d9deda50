/*
 * Holds a single YaLogManager in the static instance field, created once during class
 * initialization. An installed class-initializer interceptor can supply the $ic interceptor. By
 * setting bit 1 of its result flags, it can also take over initialization, in which case instance
 * stays null.
 */
package ui.dialog.holder;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class DialogHolder {

    public static final YaLogManager instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // when the class initializer is taken over, the instance is not created here
        boolean intercepted = false;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2044305580, "Lyf0/a$b;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    // Only a non-null interceptor replaces $ic, so a result without one leaves $ic
                    // as it was.
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2044305580, "Lyf0/a$b;");
                    intercepted = true;
                }
            }
        }
        instance = intercepted ? null : new YaLogManager(null);
    }
}
