/*
 * Default-argument helpers for BrowserContainer.loadJs and loadUrl: n is a bit mask of omitted
 * arguments, and any non-null o throws UnsupportedOperationException before the container is
 * called.
 */
package browser.container;

import android.webkit.ValueCallback;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.Map;

public final class BrowserContainerDefaults {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static /* synthetic */ void loadJs$default(final BrowserContainer browserContainer, final String s, ValueCallback valueCallback, final int n, final Object o) {
        if (o != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadJs");
        }
        // Bit 0x2 marks the callback as omitted, so null is passed instead.
        if ((n & 0x2) != 0x0) {
            valueCallback = null;
        }
        browserContainer.loadJs(s, valueCallback);
    }
    
    public static /* synthetic */ void loadUrl$default(final BrowserContainer browserContainer, final String s, Map map, final boolean b, final int n, final Object o) {
        if (o == null) {
            if ((n & 0x2) != 0x0) {
                map = null;
            }
            boolean b2;
            // Bit 0x4 marks the boolean as omitted; for example n = 6 calls loadUrl(s, null,
            // false), while n = 2 keeps b and nulls only the map.
            if ((n & 0x4) != 0x0) {
                b2 = false;
            }
            else {
                b2 = b;
            }
            browserContainer.loadUrl(s, map, b2);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
    }
}
