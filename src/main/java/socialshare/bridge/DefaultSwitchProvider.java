/*
 * Fallback SwitchProvider whose getSwitch asks the static $ic interceptor for a flag value and
 * otherwise returns false.
 */
package socialshare.bridge;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultSwitchProvider implements SwitchProvider {
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	public DefaultSwitchProvider() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// Flag bit 1 hands constructor execution to the interceptor.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
	}

	@Override
	public boolean getSwitch(String key, boolean defaultValue) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeLZ(1048576, this, key, defaultValue);
			if (result != null) {
				return result.booleanValue;
			}
		}
		// The key and defaultValue reach only the interceptor; here false is returned for every
		// key, so getSwitch(k, true) also yields false.
		return false;
	}
}
