/*
 * Returns a controller that is already attached, so its trigger exists before any scroll event
 * arrives.
 */
package app.loadmore

import androidx.recyclerview.widget.RecyclerView

object LoadMoreControllerFactory {

    @JvmStatic
    fun create(list: RecyclerView, loadNextPageCallback: () -> Unit): LoadMoreController {
        return LoadMoreController().apply {
            attach(list, loadNextPageCallback)
        }
    }
}
