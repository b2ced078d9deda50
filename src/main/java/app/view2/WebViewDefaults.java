/*
 * Static helpers that call a BrowserContainer's loadJs or loadUrl after swapping masked arguments
 * for their defaults; each throws if superCall is non-null.
 */
package app.view2;

import android.webkit.ValueCallback;

import java.util.Map;

// Default-argument bridges: each set bit in defaultMask replaces that argument with its default.
public final class WebViewDefaults {

    public static void loadJs(BrowserContainer that, String jsCode, ValueCallback callback, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadJs");
        }
        // Bit 2 drops the callback, so loadJs receives null.
        that.loadJs(jsCode, (defaultMask & 2) != 0 ? null : callback);
    }

    public static void loadUrl(BrowserContainer that, String url, Map<String, String> customHttpHeaders, boolean keepOldJs, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
        }
        // Bit 2 nulls the headers and bit 4 forces keepOldJs to false, so a mask of 6 behaves like
        // the one-argument loadUrl(url).
        that.loadUrl(url, (defaultMask & 2) != 0 ? null : customHttpHeaders, (defaultMask & 4) != 0 ? false : keepOldJs);
    }
}
