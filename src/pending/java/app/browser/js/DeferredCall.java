/*
 * Packages a call to LongImageTaskDispatcher.dispatch, with the bridge and text captured at
 * construction, as a Runnable so it can run later. The dispatch is skipped only when an installed
 * interceptor returns a non-null result.
 */
package app.browser.js;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class DeferredCall implements Runnable {

    public static Interceptable $ic = null;
    public transient /* synthetic */ FieldHolder $fh;
    public final LongImageTask bridge;
    public final String text;

    public DeferredCall(LongImageTask bridge, String text) {
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public final void run() {
        Interceptable ic = $ic;
        if (ic == null || ic.invokeV(1048576, this) == null) {
            LongImageTaskDispatcher.dispatch(bridge, text);
        }
    }
}
