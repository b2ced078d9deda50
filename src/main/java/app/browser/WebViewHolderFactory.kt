package app.browser

import app.raldavan.NaWebBridge

/**
 * 懒创建：`NaWebBridge(webView)`
 */
internal class WebViewHolderFactory(private val controller: BrowserContainerImpl) : () -> NaWebBridge {
    /**
     * Wraps whatever webView the controller holds at invoke time.
     */
    override fun invoke(): NaWebBridge = NaWebBridge(controller.webView)
}
