/*
 * Fallback ShareEntryHandler that defers handleEntry and getShareText to the static $ic
 * interceptor when it is present. Otherwise the activity is left untouched and the share text is
 * empty.
 */
package socialshare.bridge;

import com.baidu.searchbox.socialshare.baidu.bdshare.BDShareEntryActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultShareEntryHandler implements ShareEntryHandler {
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	public DefaultShareEntryHandler() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// Flag bit 1 means the interceptor runs the constructor body for this object.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
	}

	@Override
	public void handleEntry(BDShareEntryActivity activity) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeL(1048577, this, activity) == null) {
			return;
		}
	}

	@Override
	public String getShareText() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(1048576, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// Returns an empty string rather than null, so callers can use the text without a null
		// check when no interceptor answers.
		return "";
	}
}
