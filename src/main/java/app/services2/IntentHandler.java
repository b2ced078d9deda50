/*
 * Adapts the base intent handler so that all three overrides defer to the static interceptor.
 * onReceive and handleIntent return its boolean answer and default to false, while dispatchParams
 * forwards the map and otherwise does nothing.
 */
package app.services2;

import android.content.Context;
import android.content.Intent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

import un.BaseIntentHandler;

public final class IntentHandler extends BaseIntentHandler {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public IntentHandler() {
        // The base constructor always runs first, before the interceptor can take over the rest of
        // construction.
        super();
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
    public boolean onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Both the context and the intent are forwarded; a null result leaves the answer
            // false.
            InterceptResult result = interceptable.invokeLL(1048576, this, context, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only the intent is forwarded here, under this method's own id.
            InterceptResult result = interceptable.invokeL(1048577, this, intent);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public void dispatchParams(Map param) {
        Interceptable interceptable = $ic;
        // The map is passed as is; without an interceptor answer it is dropped.
        if (interceptable == null || interceptable.invokeL(1048578, this, param) == null) {
            return;
        }
    }
}
