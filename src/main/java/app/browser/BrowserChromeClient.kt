/*
 * Routes the web view's long-press and text-selection callbacks to the browser container's
 * floating menu. A long press with hit type 10 vibrates and opens the menu only when it is not
 * already shown. A selection-dialog request opens the menu directly and does not call the
 * superclass.
 */
package app.browser

import app.ui.VibratorHelper as VibrationHelper
import com.baidu.browser.sailor.BdSailorWebChromeClientExt
import com.baidu.browser.sailor.BdSailorWebView
import android.webkit.WebView

open class BrowserChromeClient(var browserContainer: BrowserContainerImpl) :
    BdSailorWebChromeClientExt() {

    @Override
    public override fun hideSelectionActionDialogExt(webView: BdSailorWebView?) {
        super.hideSelectionActionDialogExt(webView)
    }

    @Override
    public override fun performLongClickExt(
        webView: BdSailorWebView?,
        hitTestResult: WebView.HitTestResult?,
        x: Int,
        y: Int
    ) {
        super.performLongClickExt(webView, hitTestResult, x, y)
        if (hitTestResult == null) {
            return
        }
        // The isFloatMenuShown check stops a repeated long press from vibrating again while the
        // menu is already open.
        if (!browserContainer.isFloatMenuShown() && hitTestResult.type == 10) {
            VibrationHelper.vibrate()
            browserContainer.showFloatMenu()
        }
    }

    @Override
    public override fun showSelectionActionDialogExt(
        webView: BdSailorWebView?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        text: String?
    ) {
        browserContainer.showFloatMenu()
    }
}
