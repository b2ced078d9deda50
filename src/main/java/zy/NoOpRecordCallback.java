/*
 * Provides a shared singleton with no members of its own, which RecordService exposes as its noOp
 * constant. The instance is created in the static initializer only when no interceptor claims
 * initialization.
 */
package zy;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class NoOpRecordCallback {
    public static NoOpRecordCallback instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The hotfix runtime may take over the class initializer.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        initialize: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-573641183, "");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // If the interceptor's flags have bit 1 set, the labeled break skips creation
                    // and instance stays null, so RecordService.noOp is null as well.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-573641183, "");
                        break initialize;
                    }
                }
            }
            instance = new NoOpRecordCallback();
        }
    }

    public NoOpRecordCallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // Bit 1 of the flag hands the constructor body to the interceptor with this object as
            // receiver; otherwise construction finishes with nothing to set.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }
}
