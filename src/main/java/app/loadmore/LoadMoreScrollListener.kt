/*
 * Turns scroll events into load checks on a LoadMoreController. It finds the last visible position
 * and the item count, then lets the controller decide whether to run the callback. Without a
 * layout manager or adapter it returns at once.
 */
package app.loadmore

import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val recyclerView: RecyclerView,
    private val controller: LoadMoreController,
    private val loadNextCallback: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        super.onScrollStateChanged(view, newState)

        val lm = recyclerView.layoutManager ?: return
        val lastVisible = controller.trigger.findLastVisiblePosition(lm)
        val itemCount = view.adapter?.itemCount ?: return

        // Only the idle and settling states trigger a check, so a drag in progress does not.
        if (newState == RecyclerView.SCROLL_STATE_IDLE ||
            newState == RecyclerView.SCROLL_STATE_SETTLING) {
            controller.tryLoadNext(lastVisible, itemCount, loadNextCallback)
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)

        val lm = recyclerView.layoutManager ?: return
        // Upward scrolls, or scrolls with no vertical movement, never load more.
        if (dy <= 0) return

        // If the controller would refuse anyway, this returns before the position lookup is done.
        if (!controller.enabled || controller.loading) return

        val lastVisible = controller.trigger.findLastVisiblePosition(lm)
        val itemCount = recyclerView.adapter?.itemCount ?: return
        controller.tryLoadNext(lastVisible, itemCount, loadNextCallback)
    }
}
