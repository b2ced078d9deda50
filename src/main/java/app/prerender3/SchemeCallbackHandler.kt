/*
 * Adapts a PreRenderWebView to CallbackHandler. It reports the view's URL, or an empty string when
 * there is none, and forwards dispatch callbacks to the view unchanged.
 */
package app.prerender3

import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.searchbox.unitedscheme.CallbackHandler

class SchemeCallbackHandler(private val webView: PreRenderWebView) : CallbackHandler {

    override fun getCurrentPageUrl(): String = webView.url ?: ""

    override fun handleSchemeDispatchCallback(type: String?, data: String?) {
        webView.handleSchemeDispatchCallback(type, data)
    }
}
