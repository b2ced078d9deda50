/*
 * Holds the ShareHandler used across the app. Class initialization stores whatever
 * ShareServices.getShareHandler yields, and getInstance returns it after replacing null with
 * ShareHandler.DEFAULT. Both steps consult Titan hooks first: the class-init interceptor from
 * ClassClinitInterceptorStorage, then the per-class $ic taken from its result.
 */
package app.sharing;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ShareHandlerHolder {
    public static ShareHandler instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // a Titan patch may install an interceptor and skip the default initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(590828416, "Ls10/f$b;");
            if (result != null) {
                // The interceptor handed back here becomes $ic for getInstance; when it is absent,
                // $ic stays null and getInstance takes the plain path.
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(590828416, "Ls10/f$b;");
                } else {
                    instance = ShareServices.getShareHandler();
                }
            } else {
                instance = ShareServices.getShareHandler();
            }
        } else {
            instance = ShareServices.getShareHandler();
        }
    }

    public static ShareHandler getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (ShareHandler) result.objValue;
            }
        }
        // Fills the field lazily, so repeated calls return the same handler rather than doing a
        // new lookup.
        if (instance == null) {
            instance = ShareHandler.DEFAULT;
        }

        return instance;
    }
}
