/*
 * Makes header and footer rows span every grid column, while other rows keep the span from the
 * wrapped lookup, or one span if there is none. The layout manager must be a GridLayoutManager,
 * otherwise the cast throws.
 */
package app.loadmore

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CharacterSpanSizeLookup(
    private val data: HeaderFooterAdapter,
    private val layoutManager: RecyclerView.LayoutManager,
    private val fallbackLookup: GridLayoutManager.SpanSizeLookup?
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // Example: with a span count of 3, a header row returns 3.
        if (data.getHeaderIndex(position) != RecyclerView.NO_POSITION) {
            return (layoutManager as GridLayoutManager).spanCount
        } else if (data.getFooterIndex(position) != RecyclerView.NO_POSITION) {
            return (layoutManager as GridLayoutManager).spanCount
        }
        // Every other position uses the original lookup, or a single span when there is none.
        return fallbackLookup?.getSpanSize(position) ?: 1
    }
}
