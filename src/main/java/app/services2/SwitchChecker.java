/*
 * Implements the switch provider with one check that reports the interceptor's boolean answer, and
 * false whenever no interceptor is set or it returns null. The constructor can likewise be taken
 * over through invokeUnInit and invokeInitBody.
 */
package app.services2;

import app.scheme.desc.SwitchProvider;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SwitchChecker implements SwitchProvider {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SwitchChecker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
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
    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only this is sent; a false answer from the interceptor and no answer at all give
            // callers the same result.
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }
}
