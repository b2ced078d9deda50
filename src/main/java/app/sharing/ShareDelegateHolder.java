/*
 * Caches the ShareDelegate for the whole process. The static initializer asks
 * ShareServices.getShareDelegate once, and getInstance hands out that object, or
 * ShareDelegate.DEFAULT when it is null. On the default path, loading this class also initializes
 * ShareServices, whose static block reads the debug flag and application context.
 */
package app.sharing;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ShareDelegateHolder {
    public static ShareDelegate instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // a Titan patch may install an interceptor and skip the default initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(590858207, "Ls10/g$b;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // With bit 1 of the flags set, the patch finishes initialization through
                // invokePostClinit, and getShareDelegate is never called here.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(590858207, "Ls10/g$b;");
                } else {
                    instance = ShareServices.getShareDelegate();
                }
            } else {
                instance = ShareServices.getShareDelegate();
            }
        } else {
            instance = ShareServices.getShareDelegate();
        }
    }

    public static ShareDelegate getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result from the interceptor wins over the cached field, which is then
            // neither read nor updated.
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (ShareDelegate) result.objValue;
            }
        }
        if (instance == null) {
            instance = ShareDelegate.DEFAULT;
        }
        return instance;
    }
}
