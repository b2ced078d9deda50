/*
 * Web view client that drives one pool view through a single prerender request. When about:blank
 * finishes after a reset, it clears the history and the stored error, resets the view and starts
 * the real render. When another page finishes, it marks the view ready only if no load error was
 * recorded and the request accepts that URL. Load errors are kept as a view tag between the two
 * callbacks. URLs in the united scheme go to the pool instead of loading normally.
 */
package app.prerender2

import com.wantalk.dralatec.R

import com.baidu.browser.sailor.BdSailorWebView
import com.baidu.browser.sailor.BdSailorWebViewClient
import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity

class PreRenderWebViewClient(private val pool: PreRenderPool, private val renderData: RequestInfo) : BdSailorWebViewClient() {

    override fun onPageFinished(webView: BdSailorWebView?, url: String?) {
        super.onPageFinished(webView, url)
        if (webView !is PreRenderWebView) return
        if (url.isNullOrEmpty()) return
        if (url == "about:blank") {
            // Clearing here drops the pages stepped back over during resetToBlank, so the render
            // starts with a clean history.
            webView.clearHistory()
            webView.setTag(R.id.pr_web_view_load_error_code, null)
            pool.releaseView(webView)
            pool.startRender(webView, renderData)
        } else {
            // A missing or non-Int tag counts as 0, meaning no error.
            val errorCode = webView.getTag(R.id.pr_web_view_load_error_code) as? Int ?: 0
            if (errorCode == 0 && renderData.accepts(url)) {
                pool.markPageReady(webView, url)
            }
        }
    }

    override fun onReceivedError(webView: BdSailorWebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        // This tag stops the following onPageFinished from marking the page ready. Only the
        // about:blank path clears it.
        webView?.setTag(R.id.pr_web_view_load_error_code, errorCode)
    }

    override fun shouldOverrideUrlLoading(webView: BdSailorWebView?, url: String?): Boolean {
        if (webView == null || url.isNullOrEmpty()) return super.shouldOverrideUrlLoading(webView, url)
        if (url.startsWith(UnitedSchemeEntity.UNITED_SCHEME)) {
            val preRenderWebView = if (webView is PreRenderWebView) webView else null
            preRenderWebView?.let {
                pool.loadUrl(it, url)
            }
            // The URL is consumed even when the view is not a PreRenderWebView, so the web view
            // never loads it itself.
            return true
        }
        return super.shouldOverrideUrlLoading(webView, url)
    }
}
