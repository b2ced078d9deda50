/*
 * When scrolling stops, passes the current list state's models to the fragment's showList; other
 * scroll states do nothing.
 */
package app.characterlist

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val presenter: BaseListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val listState = presenter.viewModel.listState.d()
            // A null state or null models skips showList.
            listState?.let {
                it.models?.let { models ->
                    presenter.showList(models, 2)
                }
            }
        }
    }
}
