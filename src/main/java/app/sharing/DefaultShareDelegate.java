/*
 * Provides the fallback ShareDelegate, and none of its methods keep the listener, bitmap, context
 * or text passed to them. Without a Titan interceptor in $ic, each setter is a no-op and isReady
 * answers false. With one, every call goes first to invokeL or invokeV with this and its argument,
 * so a patch can supply the behavior. No call order is needed because nothing is stored.
 */
package app.sharing;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.socialshare.ShareCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultShareDelegate implements ShareDelegate {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public DefaultShareDelegate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a Titan patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // The patch runs the body only when invokeUnInit reports bit 1 in the flag; otherwise
            // construction completes with no work.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void setListener(ShareCallback callback) {
        Interceptable interceptable = $ic;
        // Each method here passes a different key to the interceptor, so one interceptor can tell
        // setListener, setBitmap, attachContext and setText apart; either branch returns without
        // storing the callback.
        if (interceptable == null || interceptable.invokeL(1048576, this, callback) == null) {
            return;
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, bitmap) == null) {
            return;
        }
    }

    @Override
    public void attachContext(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, context) == null) {
            return;
        }
    }

    @Override
    public void setText(String status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, status) == null) {
            return;
        }
    }

    @Override
    public boolean isReady() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Unpatched, callers always see this delegate as not ready.
        return false;
    }
}
