/*
 * Fallback ShareInterceptor whose handleShare asks the static $ic interceptor for a boolean
 * verdict and returns false when there is none.
 */
package socialshare.bridge;

import android.content.Context;

import com.baidu.searchbox.socialshare.ShareInterceptCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultShareInterceptor implements ShareInterceptor {
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	public DefaultShareInterceptor() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// With flag bit 1 set, the interceptor executes the constructor body against this
			// instance.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
	}

	@Override
	public boolean handleShare(Context context, String url, String identifier, ShareInterceptCallback shareCallback) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			// All four arguments go to the interceptor unchanged; its boolean answer is used only
			// when the result object is non-null, and shareCallback is not invoked in this method.
			InterceptResult result = interceptable.invokeLLLL(1048576, this, context, url, identifier, shareCallback);
			if (result != null) {
				return result.booleanValue;
			}
		}
		return false;
	}
}
