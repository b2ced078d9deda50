/*
 * Global layout listener that calls InputFragment.onGlobalLayoutChanged with the held fragment on
 * each layout pass, unless the interceptor returns non-null. It keeps a reference to the fragment
 * for as long as it stays registered.
 */
package app.input2;

import android.view.ViewTreeObserver;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final InputFragment host;

    public KeyboardLayoutListener(InputFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            InputFragment.onGlobalLayoutChanged(host);
        }
    }
}
