/*
 * WebView ValueCallback that forwards each received string to PreRenderPool.warmUp, together with
 * the PreRenderWebView captured at construction.
 */
package app.prerender3;

import android.webkit.ValueCallback;

import com.baidu.newapp.browser.prerender.base.PreRenderWebView;

import prerender3.PreRenderPool;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class PreRenderValueCallback implements ValueCallback<String> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final PreRenderWebView webView;

    public PreRenderValueCallback(PreRenderWebView preRenderWebView) {
        this.webView = preRenderWebView;
    }

    @Override
    public final void onReceiveValue(String value) {
        Interceptable interceptable = $ic;
        // Warm-up runs only when no interceptor is installed or the interceptor returns null for
        // this call.
        if (interceptable == null || interceptable.invokeL(1048576, this, value) == null) {
            PreRenderPool.warmUp(this.webView, value);
            return;
        }
    }
}
