/*
 * Returns a new CustomViewHost built on the container's context each time it is invoked.
 */
package app.browser

import customview.CustomViewHost

/**
 * 懒创建：`CustomViewHost(context)`
 */
internal class ViewContextFactory(private val controller: BrowserContainerImpl) : () -> CustomViewHost {
    override fun invoke(): CustomViewHost = CustomViewHost(controller.context)
}
