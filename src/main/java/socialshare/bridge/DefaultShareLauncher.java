/*
 * Fallback ShareLauncher whose launchShare does nothing unless the static $ic interceptor is set,
 * in which case the call is forwarded to it.
 */
package socialshare.bridge;

import android.content.Context;

import com.baidu.searchbox.socialshare.ShareResultCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultShareLauncher implements ShareLauncher {
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	public DefaultShareLauncher() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// Flag bit 1 delegates the constructor body to the interceptor, with this as receiver.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
	}

	@Override
	public void launchShare(Context context, String shareTitle, String shareContent, String linkUrl, String imageUrl, ShareResultCallback shareCallback) {
		Interceptable interceptable = $ic;
		// The six arguments are packed into one Object array for the interceptor; shareCallback is
		// not called here, whatever the outcome.
		if (interceptable == null
				|| interceptable.invokeCommon(1048576, this, new Object[]{context, shareTitle, shareContent, linkUrl, imageUrl, shareCallback}) == null) {
			return;
		}
	}
}
