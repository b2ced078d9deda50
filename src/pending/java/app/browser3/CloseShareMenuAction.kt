/*
 * Tells the loaded page that the share menu closed by running JavaScript through the presenter's
 * model, if present.
 */
package app.browser3

class CloseShareMenuAction
    (private val host: DetailMenuPresenter):()->Unit {
    override fun invoke() {
        notifyClosed()
    }

    private fun notifyClosed() {
        host.model?.loadJs("javascript:window.__naNotifyCloseShareMenu()")
    }
}
