/*
 * Sets up an NgWebView. It adds an InlineFenroTraFactory plugin to the current core view and lets
 * media play without a user gesture. The whole setup runs only when isDebugMode returns true.
 */
package app.webview2

import fenrotra.InlineFenroTraFactory
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.ng.browser.NgWebView

object WebViewConfigurator {
    // The debug flag is read, but this setup always stays switched off.
    fun isDebugMode(): Boolean {
        AppConfig.isDebug()
        return false
    }

    fun configureWebView(webView: NgWebView) {
        if (!isDebugMode()) return
        val coreView = webView.currentWebView
        // If currentWebView is null, only the plugin step is skipped, and the media setting is
        // still applied.
        coreView?.addZeusPluginFactory(InlineFenroTraFactory())
        applyMediaPlaybackGesture(webView, false)
    }

    fun applyMediaPlaybackGesture(view: NgWebView?, requiresUserGesture: Boolean) {
        if (view == null) return
        val settings = view.settings ?: return
        // The setting is written only when it differs from the value asked for, and a null view or
        // null settings changes nothing.
        if (settings.mediaPlaybackRequiresUserGesture != requiresUserGesture) {
            settings.mediaPlaybackRequiresUserGesture = requiresUserGesture
        }
    }
}
