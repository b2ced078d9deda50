/*
 * Default AbSwitch that answers 0 for every switch key and logs the key at debug level, unless an
 * interceptor installed in $ic replaces the constructor body or the lookup.
 */
package abtest;

import android.util.Log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AbSwitchImpl implements AbSwitch {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public AbSwitchImpl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only when the pre-init call sets the lowest bit of the context flag is the body
            // handed over, with this attached as thisArg; otherwise construction does nothing
            // more.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public int getAbSwitch(String switchKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, switchKey);
            if (result != null) {
                return result.intValue;
            }
        }
        Log.d("ClearCacheTestManager", "getAbSwitch: switchKey = " + switchKey);
        return 0;
    }
}
