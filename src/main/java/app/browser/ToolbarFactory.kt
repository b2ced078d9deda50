/*
 * Creates a BrowserWebViewClient for the container and sets its timeoutSeconds to the container's
 * timeout value as read at creation time.
 */
package app.browser

/**
 * 懒创建 BrowserWebViewClient：从 [controller.timeout] 读超时
 */
internal class ToolbarFactory(private val controller: BrowserContainerImpl) : () -> BrowserWebViewClient {
    override fun invoke(): BrowserWebViewClient =
        BrowserWebViewClient(controller.context, controller).apply {
            timeoutSeconds = controller.timeout
        }
}
