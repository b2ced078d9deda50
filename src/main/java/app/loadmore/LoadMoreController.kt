/*
 * Decides when to load the next page. attach creates the scroll helper and listener, so it must
 * run before tryLoadNext, which reads the lateinit trigger. The callback runs only at the
 * threshold or the last item, while enabled and not loading. This class never changes those two
 * flags.
 */
package app.loadmore

import androidx.recyclerview.widget.RecyclerView

class LoadMoreController {
    lateinit var trigger: ScrollLoadHelper
    var loading = false
    var enabled = true

    fun attach(list: RecyclerView, loadNextPageCallback: () -> Unit) {
        trigger = ScrollLoadHelper(list)
        val listener = LoadMoreScrollListener(list, this, loadNextPageCallback)
        list.addOnScrollListener(listener)
    }

    fun tryLoadNext(lastVisible: Int, itemCount: Int, callback: () -> Unit) {
        val reachThreshold = trigger.shouldLoadMore(lastVisible, itemCount)
        val atBottom = trigger.isLastItemVisible()
        if ((reachThreshold || atBottom) && enabled && !loading) {
            callback()
        }
    }
}
