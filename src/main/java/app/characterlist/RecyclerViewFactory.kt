/*
 * Creates a new pull-to-refresh recycler view on each call, using the fragment's context.
 */
package app.characterlist

import com.baidu.dralatec.list.arch.ui.WHPullToRefreshRecyclerView

class RecyclerViewFactory(private val presenter: BaseListFragment) : () -> WHPullToRefreshRecyclerView {
    override fun invoke(): WHPullToRefreshRecyclerView {
        return WHPullToRefreshRecyclerView(presenter.context)
    }
}
