/*
 * Holds the public static appCode value and, during class initialization, lets a registered Titan
 * class-init interceptor install the method interceptor $ic.
 */
package app.permission4;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class StringConstants {

    public static String appCode = "884";
    // Titan hotfix interceptor
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2015132749, "Lmo/i;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Flag bit 1 of the result asks for the post-clinit callback, sent with the same
                // id and descriptor that were passed to invokeClinit.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2015132749, "Lmo/i;");
                }
            }
        }
    }

    public StringConstants() {
    }
}
