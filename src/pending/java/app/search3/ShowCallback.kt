/*
 * Sends a load-more event with the presenter's tab id and total count when invoked; nothing is
 * sent while onItemClick is null.
 */
package app.search3

import app.state.StatesEvent.StatesItemClickLoadMore

class ShowCallback(private val presenter: SearchResultFragment2) : () -> Unit {
    override fun invoke() = dispatchShow()
    private fun dispatchShow() {
        presenter.onItemClick?.invoke(StatesItemClickLoadMore(id = presenter.tabId, totalCount =  presenter.totalCount))
    }
}
