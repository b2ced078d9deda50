/*
 * Builds a NewAppBrowser from the container's context and the container itself, giving a fresh
 * instance on every call.
 */
package app.browser

import app.browser2.NewAppBrowser

/**
 * 懒创建：`NewAppBrowser(context, controller)`
 */
internal class DualContextFactory(private val controller: BrowserContainerImpl) : () -> NewAppBrowser {
    override fun invoke(): NewAppBrowser = NewAppBrowser(controller.context, controller)
}
