/*
 * Extends BrowserContainerImpl, substituting a new StatusController when no loading view is given,
 * and returns null from obtainWebView.
 */
package browser.sheet

import android.content.Context
import android.os.Bundle
import app.browser.BrowserContainerImpl
import app.status.LoadingView2
import app.view2.BrowserStatsReporter
import com.baidu.searchbox.ng.browser.NgWebView
import ui.error.StatusController

class WebHostView(
    context: Context,
    bundle: Bundle?,
    loadingView: LoadingView2?,
    statsReporter: BrowserStatsReporter?
) : BrowserContainerImpl(context, bundle, loadingView ?: StatusController(context), statsReporter) {

    override fun obtainWebView(): NgWebView? = null

}
