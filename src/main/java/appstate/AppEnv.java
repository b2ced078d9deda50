/*
 * Holds the process-wide application context and a debug flag, both read once when the class
 * initializes. The static block first offers initialization to an interceptor; any interceptor it
 * returns is kept in $ic. If the result flags have bit 1 set, the post-init hook runs instead, and
 * both fields stay at their defaults of null and false.
 */
package appstate;

import android.content.Context;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import appcontext.AppContextHolder;

public final class AppEnv {
    public static Context appContext;
    public static boolean debug;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The hotfix runtime may take over the class initializer.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2002859105, "");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2002859105, "");
                } else {
                    // The same two assignments appear in all three fall-through branches: no
                    // interceptor storage, a null result, or a result without bit 1.
                    debug = AppConfig.isDebug();
                    appContext = AppContextHolder.getAppContext();
                }
            } else {
                debug = AppConfig.isDebug();
                appContext = AppContextHolder.getAppContext();
            }
        } else {
            debug = AppConfig.isDebug();
            appContext = AppContextHolder.getAppContext();
        }
    }
}
