/*
 * Produces a new BrowserChromeClient bound to the given container each time it is invoked.
 */
package app.browser

/**
 * 懒加载回调：从 BrowserContainerImpl 构造 BrowserChromeClient
 */
internal class ComponentFactory(private val controller: BrowserContainerImpl) : () -> BrowserChromeClient {
    override fun invoke(): BrowserChromeClient = BrowserChromeClient(controller)
}
