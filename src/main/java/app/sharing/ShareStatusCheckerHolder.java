/*
 * Stores the ShareStatusChecker for the process. Its static initializer takes
 * ShareServices.getShareStatusChecker, and getInstance returns that object, falling back to
 * ShareStatusChecker.DEFAULT when the field is null. Titan hooks can override both: the class-init
 * interceptor by installing $ic or skipping the lookup, and $ic by answering getInstance directly.
 */
package app.sharing;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ShareStatusCheckerHolder {
    public static ShareStatusChecker instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // a Titan patch may install an interceptor and skip the default initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            // A null result from invokeClinit means no hook applies to this class, so the else
            // branch performs the normal lookup.
            InterceptResult result = interceptable.invokeClinit(590887998, "Ls10/h$b;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(590887998, "Ls10/h$b;");
                } else {
                    instance = ShareServices.getShareStatusChecker();
                }
            } else {
                instance = ShareServices.getShareStatusChecker();
            }
        } else {
            instance = ShareServices.getShareStatusChecker();
        }
    }

    public static ShareStatusChecker getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (ShareStatusChecker) result.objValue;
            }
        }
        // Example: with the lookup skipped, instance is null, so the first call stores DEFAULT.
        // Because DEFAULT is a single interface constant, every caller that falls back shares one
        // checker.
        if (instance == null) {
            instance = ShareStatusChecker.DEFAULT;
        }
        return instance;
    }
}
