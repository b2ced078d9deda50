/*
 * Fallback ImageHandler whose methods only forward to the static $ic interceptor when one is set.
 * Without it, saving and deleting do nothing and loadBitmap yields null.
 */
package socialshare.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultImageHandler implements ImageHandler {
	public static Interceptable $ic;
	public transient FieldHolder $fh;

	public DefaultImageHandler() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			// Flag bit 1 hands the constructor body to the interceptor, with this instance as its
			// receiver.
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
	}

	@Override
	public void saveImage(Context context, String filepath, boolean isQQShare, String ffile) {
		Interceptable interceptable = $ic;
		// The four arguments travel as one Object array, with isQQShare boxed; whether or not the
		// interceptor answers, the method returns with no further work.
		if (interceptable == null || interceptable.invokeCommon(1048578, this, new Object[]{context, filepath, isQQShare, ffile}) == null) {
			return;
		}
	}

	@Override
	public Bitmap loadBitmap(String url, int scaledWidth) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeLI(1048577, this, url, scaledWidth);
			if (result != null) {
				return (Bitmap) result.objValue;
			}
		}
		// Callers must handle null, which is returned for every url and scaledWidth when no
		// interceptor answers.
		return null;
	}

	@Override
	public void deleteImage(String url) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeL(1048576, this, url) == null) {
			return;
		}
	}
}
