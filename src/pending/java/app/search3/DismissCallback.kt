/*
 * Turns a no-argument callback into a dismiss event for the presenter's tab; nothing is sent while
 * onItemClick is null.
 */
package app.search3

import app.state.StatesEvent.StatesItemClickDismiss

class DismissCallback(private val presenter: SearchResultFragment2) : () -> Unit {
    override fun invoke() = dispatchDismiss()
    private fun dispatchDismiss() {
        presenter.onItemClick?.invoke(StatesItemClickDismiss(id = presenter.tabId))
    }
}
