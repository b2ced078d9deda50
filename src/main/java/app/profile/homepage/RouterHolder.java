/*
 * Holds a single RouterHolder instance whose getRouter returns the ActivityRouter from
 * ServiceLocator. The constructor and getRouter each defer first to the $ic interceptor. The
 * static initializer also consults the class-init interceptor, which may install $ic and may skip
 * creating the instance.
 */
package app.profile.homepage;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.dralatec.ServiceLocator;

public final class RouterHolder {
    public static final RouterHolder INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Assigned once at the end so the field stays final when the initializer is intercepted.
        RouterHolder instance = null;
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1970230492, "Lpd0/a$a;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // With bit 1 of flags set, the post-init hook runs and construction is
                    // skipped, so INSTANCE stays null.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1970230492, "Lpd0/a$a;");
                        break clinit;
                    }
                }
            }
            instance = new RouterHolder();
        }
        INSTANCE = instance;
    }

    public RouterHolder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // Bit 1 means the interceptor runs the constructor body itself.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public final ActivityRouter getRouter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            // A non-null intercept result replaces the router, which is cast from its objValue.
            if (result != null) {
                return (ActivityRouter) result.objValue;
            }
        }
        // Nothing is cached here; each call asks ServiceLocator again.
        return ServiceLocator.getRouter();
    }
}
