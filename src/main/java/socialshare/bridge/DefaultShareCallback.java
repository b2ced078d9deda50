/*
 * Fallback ShareCallback in which the constructor and each of the five operations are offered to
 * the static $ic interceptor first. With none set, start and the three setters have no effect and
 * isShowing reports false, so nothing is stored between calls.
 */
package socialshare.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.socialshare.ShareActionListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultShareCallback implements ShareCallback {
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	public DefaultShareCallback() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// When flag bit 1 is set, the interceptor supplies the constructor body, with thisArg
			// pointing at the new object.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
	}

	@Override
	public void start(Context context) {
		Interceptable interceptable = $ic;
		// The interceptor result is only checked for null; in both outcomes start returns without
		// touching the context.
		if (interceptable == null || interceptable.invokeL(1048578, this, context) == null) {
			return;
		}
	}

	@Override
	public void setListener(ShareActionListener listener) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeL(1048576, this, listener) == null) {
			return;
		}
	}

	@Override
	public void setThumbnail(Bitmap thumbnail) {
		Interceptable interceptable = $ic;
		// The thumbnail is not kept here; only an installed interceptor ever sees it.
		if (interceptable == null || interceptable.invokeL(1048577, this, thumbnail) == null) {
			return;
		}
	}

	@Override
	public void setTitle(String title) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeL(1048579, this, title) == null) {
			return;
		}
	}

	@Override
	public boolean isShowing() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(1048580, this);
			if (result != null) {
				return result.booleanValue;
			}
		}
		// With no interceptor, or one that returns null, isShowing reports false, so callers treat
		// nothing as showing.
		return false;
	}
}
