/*
 * Keeps the process-wide ImageHandler. Class initialization fills instance from
 * ShareServices.getImageHandler, and getInstance returns it, substituting ImageHandler.DEFAULT
 * while it is still null. A Titan class-init interceptor can install $ic and, by setting bit 1 of
 * the result flags, skip the ShareServices lookup entirely.
 */
package app.sharing;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ImageHandlerHolder {
    public static ImageHandler instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // a Titan patch may install an interceptor and skip the default initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(590798625, "Ls10/e$b;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // With bit 1 set, invokePostClinit runs instead of the lookup, so instance stays
                // null until getInstance falls back to DEFAULT.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(590798625, "Ls10/e$b;");
                } else {
                    instance = ShareServices.getImageHandler();
                }
            } else {
                instance = ShareServices.getImageHandler();
            }
        } else {
            instance = ShareServices.getImageHandler();
        }
    }

    public static ImageHandler getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (ImageHandler) result.objValue;
            }
        }
        // Example: if the class-init hook skipped the lookup or ShareServices returned null, the
        // first call stores DEFAULT and later calls return that same object.
        if (instance == null) {
            instance = ImageHandler.DEFAULT;
        }
        return instance;
    }
}
