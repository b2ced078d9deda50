/*
 * Creates a BrowserRootView from the container's context and links the view back to the container
 * before returning it.
 */
package app.browser

import com.baidu.newapp.browser.container.ui.BrowserRootView

/**
 * 根 View 懒创建
 */
internal class RootViewFactory(private val controller: BrowserContainerImpl) : () -> BrowserRootView {
    override fun invoke(): BrowserRootView {
        val view = BrowserRootView(controller.context)
        view.browserContainer = controller
        return view
    }
}
