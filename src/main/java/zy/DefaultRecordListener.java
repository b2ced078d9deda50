/*
 * Concrete listener with no behavior of its own, which RecordManager.getListener uses as the
 * fallback when no listener was set. Its constructor runs the parent's interceptor check first. It
 * then repeats the check with this class's own $ic field, which hides the parent's.
 */
package zy;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class DefaultRecordListener extends AbstractRecordListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public DefaultRecordListener() {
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
