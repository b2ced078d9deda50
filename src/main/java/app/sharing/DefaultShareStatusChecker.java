/*
 * Acts as the fallback ShareStatusChecker. Both queries first ask the Titan interceptor in $ic
 * through invokeV and return its booleanValue or objValue when a result comes back. Unpatched,
 * isAvailable gives false and getStatusText gives null, so callers must handle a missing status
 * text.
 */
package app.sharing;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultShareStatusChecker implements ShareStatusChecker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public DefaultShareStatusChecker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a Titan patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public boolean isAvailable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public String getStatusText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                // The object result is cast to String, so an interceptor that returns another type
                // makes this throw ClassCastException.
                return (String) result.objValue;
            }
        }
        // Unpatched answer: callers receive null.
        return null;
    }
}
