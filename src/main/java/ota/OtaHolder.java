/*
 * Holds two static strings shared by the OTA classes, and runs the class-initializer hook when the
 * class loads. OtaManager.configureNetwork writes the host field.
 */
package ota;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class OtaHolder {
    /**
     * Host part of the configured update URL, written by OtaManager.configureNetwork. It keeps its
     * old value when that URL cannot be parsed.
     */
    public static String host = "";
    public static String defaultLabel = "";
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan hotfix hook for the class initializer
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2028032500, "La2/a;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // When bit 0 of the hook's flags is set, the hook's post-initializer runs after
                // the interceptor is stored.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2028032500, "La2/a;");
                }
            }
        }
    }
}
