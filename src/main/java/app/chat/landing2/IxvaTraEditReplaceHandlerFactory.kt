/*
 * Creates BrowserContainerImpl instances for BrowserContainerFactory callers, passing the context,
 * bundle and stats reporter straight through.
 */
package app.chat.landing2

import android.content.Context
import android.os.Bundle
import app.browser.BrowserContainerImpl
import app.status.LoadingView2
import app.view2.BrowserContainer
import app.view2.BrowserContainerFactory
import app.view2.BrowserStatsReporter
import ui.error.StatusController

internal class IxvaTraEditReplaceHandlerFactory : BrowserContainerFactory {
    override fun createBrowserContainer(
        context: Context,
        intent: Bundle?,
        holder: LoadingView2?,
        browserStatsReporter: BrowserStatsReporter?
    ): BrowserContainer {
        return BrowserContainerImpl(
            context,
            intent,
            holder ?: StatusController(context),
            browserStatsReporter
        )
    }
}
