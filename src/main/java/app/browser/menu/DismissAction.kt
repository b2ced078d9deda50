/*
 * Turns the host dialog's menu closing into a plain () -> Unit function value.
 */
package app.browser.menu

/**
 * 关闭菜单的回调。
 *
 * 委托给宿主对话框的 closeMenu() 执行实际关闭操作。
 */
class DismissAction(
    private val host: BrowserMenuDialog
) : () -> Unit {
    override fun invoke() {
        host.closeMenu()
    }
}
