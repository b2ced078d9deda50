/*
 * Supplies the fallback ImageHandler, whose behavior comes wholly from the Titan runtime. With no
 * interceptor in the static $ic, construction does nothing, isEnabled reports false and
 * handleBitmap ignores its bitmap. When a patch sets $ic, each method first hands this and its
 * arguments to the interceptor and uses any result that comes back.
 */
package app.sharing;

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
            // a Titan patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only bit 1 of the flag decides whether invokeInitBody runs with thisArg bound; with
            // that bit clear, construction falls through and nothing is set.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reached when no interceptor is set or invokeV returns null, so false is the unpatched
        // answer.
        return false;
    }

    @Override
    public void handleBitmap(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        // Both branches end the method, so the interceptor's result only picks which return is
        // taken; the bitmap is acted on only inside the interceptor.
        if (interceptable == null || interceptable.invokeL(1048577, this, bitmap) == null) {
            return;
        }
    }

}
