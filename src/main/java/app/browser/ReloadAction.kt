/*
 * On a reload request, lets the container's reloadCallback act first and then reloads the web
 * view; if either one is null, that step is skipped.
 */
package app.browser

import app.status.ReloadListener

/**
 * 通知 reloadCallback 后重新加载 WebView
 */
internal class ReloadAction(private val controller: BrowserContainerImpl) : ReloadListener {
    override fun onReload() {
        controller.reloadCallback?.onBeforeReload()
        controller.webView?.reload()
    }
}
