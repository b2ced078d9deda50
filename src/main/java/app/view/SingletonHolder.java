/*
 * Holds the shared ViewTracker that getInstance returns, built once when this class is first
 * initialized. The static block first asks the class-init interceptor, which may install $ic; flag
 * bit 1 in its result skips creation and leaves INSTANCE null.
 */
package app.view;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class SingletonHolder {
    public static ViewTracker INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1147081169, "Ldq/a$c;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1147081169, "Ldq/a$c;");
                        break clinit;
                    }
                }
            }
            // The null argument picks the ViewTracker(ViewBuilder) constructor, which just calls
            // the no-argument one.
            INSTANCE = new ViewTracker(null);
        }
    }
}
