/*
 * Subclass of BaseHook that repeats the same constructor hook with its own static $ic. Because
 * super() runs first, BaseHook's interceptor check happens before this class's. Each class can be
 * patched independently under the same key.
 */
package hook;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ExtendedHook extends BaseHook {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ExtendedHook() {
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
}
