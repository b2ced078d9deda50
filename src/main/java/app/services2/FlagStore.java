/*
 * Implements the flag provider as a pass-through to the static interceptor: readiness and
 * availability read its boolean answer, and putString forwards the pair. With no interceptor, or
 * when it returns null, both checks report false and putString stores nothing.
 */
package app.services2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import mr.FlagProvider;

public final class FlagStore implements FlagProvider {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Construction is taken over only when the lowest bit of the flag from invokeUnInit is set.
     */
    public FlagStore() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i1 = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public boolean isReady() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                // The boolean comes from the result's booleanValue field, not from objValue.
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public void putString(String key, String value) {
        Interceptable interceptable = $ic;
        // Key and value go to the interceptor as given; nulls are not checked here.
        if (interceptable == null || interceptable.invokeLL(1048578, this, key, value) == null) {
            return;
        }
    }
}
