/*
 * Receives an adapter position and may dispatch PullDefault through the adapter, gated by the
 * position, the list state and the pull-up flag.
 */
package app.characterlist

import app.list.event.PullDefault
import app.recycler.AnimatedListAdapter

class ItemVisibleCallback(private val state: AnimatedListAdapter, private val presenter: BaseListFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        onItemVisible(position)
    }

    // Requests the next page once one of the last pageSize items becomes visible.
    private fun onItemVisible(position: Int) {
        val itemsCount = state.items.size
        // With 20 items and pageSize 5, positions 15 to 19 pass this check.
        if (position >= itemsCount - presenter.pageSize) {
            val listState = presenter.viewModel.listState.value
            // A null list state means no dispatch.
            listState?.let {
                if (it.isLoading() && presenter.pullRefreshView.pullUpEnable) {
                    state.dispatchIntent(PullDefault())
                }
            }
        }
    }
}
