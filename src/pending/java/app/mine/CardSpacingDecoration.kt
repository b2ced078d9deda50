/*
 * RecyclerView decoration that sets only the bottom offset of each child. Card views always get
 * two page dimensions added together. Other views get one dimension read through the page's
 * context, except the last adapter item, which gets no bottom spacing.
 */
package app.mine

import android.graphics.Rect
import android.view.View
import app.recycler.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import widget.CardItemView

class CardSpacingDecoration(private val page: HomeDiscoveryPage) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as? ItemAdapter<Any>
        // If the adapter is not an ItemAdapter, total is 0, so only a view at position -1 counts
        // as the last one.
        val total = adapter?.items?.size ?: 0
        val pos = parent.getChildAdapterPosition(view)
        val bottom = when (view) {
            is CardItemView -> page.resources.getDimensionPixelSize(2131232301) + page.resources.getDimensionPixelSize(2131232304)
            // the last item gets no bottom spacing
            else -> if (pos != total - 1) page.context.resources.getDimension(2131231175).toInt() else 0
        }
        outRect.bottom = bottom
    }
}
