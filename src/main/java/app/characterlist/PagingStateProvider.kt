/*
 * Builds the list adapter through the fragment, sets the fragment's footer view on it, and
 * attaches an ItemVisibleCallback bound to this same adapter.
 */
package app.characterlist

import app.recycler.AnimatedListAdapter

class PagingStateProvider(private val presenter: BaseListFragment) : () -> AnimatedListAdapter {
    override fun invoke(): AnimatedListAdapter {
        val adapter = presenter.createAdapter()
        adapter.footer = presenter.createFooterView()
        adapter.onItemClick = ItemVisibleCallback(adapter, presenter)
        return adapter
    }
}
