/*
 * Receives icon badge update results from the push service and passes the three integers on
 * unchanged to PushHelper, unless an installed interceptor handles the call first.
 */
package app.push;

import com.baidu.android.pushservice.iconbadge.IconBadgeUpdateListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class IconBadgeResultListener implements IconBadgeUpdateListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @Override
    public final void onResult(int event, int code, int extra) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeIII means the interceptor ran in place of this body, so the
        // forward is skipped.
        if (interceptable == null || interceptable.invokeIII(1048576, this, event, code, extra) == null) {
            PushHelper.forwardThreeIntEvent(event, code, extra);
        }
    }
}
