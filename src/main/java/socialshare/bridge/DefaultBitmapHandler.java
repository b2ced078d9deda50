/*
 * Fallback BitmapHandler that does nothing on its own. Its constructor and both methods are first
 * offered to the static $ic interceptor, and without one isReady reports false and applyBitmap has
 * no effect.
 */
package socialshare.bridge;

import android.graphics.Bitmap;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultBitmapHandler implements BitmapHandler {
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	public DefaultBitmapHandler() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// Only with flag bit 1 set does the interceptor run a replacement constructor body on
			// this instance; otherwise construction completes with no state.
			if ((flag & 1) != 0) {
				int i = flag & 2;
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
				return result.booleanValue;
			}
		}
		return false;
	}

	@Override
	public void applyBitmap(Bitmap bitmap) {
		Interceptable interceptable = $ic;
		// Only a null check is made on the interceptor's result; in either outcome the method
		// returns without using the bitmap itself.
		if (interceptable == null || interceptable.invokeL(1048577, this, bitmap) == null) {
			return;
		}
	}
}
