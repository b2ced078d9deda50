/*
 * Holds one shared ShareContentFactory in a static field, created when the class is set up. A
 * Titan hotfix hook is asked first, and it may install its own interceptor or take over the setup
 * entirely.
 */
package app.share;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class CallbackHolder {
    public static ShareContentFactory instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan hotfix hook may take over class initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        l1: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2025589576, "Lbe/c;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // Bit 1 of the flags means the hook did the setup itself; the break then skips
                    // creating the factory, so instance holds only what the hook set.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-2025589576, "Lbe/c;");
                        break l1;
                    }
                }
            }
            instance = new ShareContentFactory();
        }
    }
}
