/*
 * Creates browser containers as PageImpl, passing context, data and listener straight through.
 */
package app.page

import android.content.Context
import android.os.Bundle
import app.container.PageImpl
import app.host.Host
import app.hostimpl.DefaultHost
import browser.container.BrowserContainer
import browser.container.BrowserContainerFactory
import browser.container.BrowserEventListener

class PageFactoryImpl : BrowserContainerFactory {
    
    override fun createBrowserContainer(
        context: Context,
        data: Bundle?,
        host: Host?,
        eventListener: BrowserEventListener?
    ): BrowserContainer? {
        // A null host is replaced by a new DefaultHost built from the same context.
        val actualHost = host ?: DefaultHost(context)
        return PageImpl(context, data, actualHost, eventListener)
    }
}
