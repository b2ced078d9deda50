/*
 * Reacts to adapter position changes by sending a load-more event for the presenter's tab when
 * scrolling nears the end of the results.
 */
package app.search3

import app.state.StatesEvent.StatesItemClickLoadMore
import app.state.UIStatus.UIList

class PopupPageListener(private val presenter: SearchResultFragment2) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) = onPageChanged(p1, p2)
    // Asks for more results once the second-to-last item is reached
    private fun onPageChanged(position: Int, count: Int) {
        if (presenter.waListView.loadMoreEnabled) {
            // With count 20 the check passes only at position 18, and only while the presenter
            // reports that it has results.
            if (position == count - 2 && presenter.hasResults) {
                when(val ui = presenter.state.value.uiStatus) {
                    is UIList -> {
                        // Only a UIList status whose loadMore is 1 sends the event; any other
                        // status does nothing.
                        if (ui.loadMore == 1) {
                            presenter.onItemClick?.invoke(StatesItemClickLoadMore(id =  presenter.tabId, totalCount =  presenter.totalCount))
                        }
                    }
                }
            }
        }
    }
}
