/*
 * Sets each list item's bottom spacing: content views get the left plus right margin dimensions,
 * other items the divider gap, and the last item nothing.
 */
package app.character.list

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AnimatedListAdapter
import app.ui2.ContentView

class ItemSpacingDecoration(private val host: CharacterListFragment) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        val dailyAdapter =
            if (adapter is AnimatedListAdapter) {
                adapter
            } else {
                null
            }
        // With any adapter other than AnimatedListAdapter the count is 0, so the last-item check
        // compares against -1.
        val itemSize = dailyAdapter?.items?.size ?: 0
        // RecyclerView returns NO_POSITION (-1) for a view that has no adapter position.
        val adapterPos = parent.getChildAdapterPosition(view)
        // Content views get both side margins; every other item except the last gets the divider gap.
        val offset =
            if (view is ContentView) {
                host.resources.getDimensionPixelSize(R.dimen.list_margin_left) +
                        host.resources.getDimensionPixelSize(R.dimen.list_margin_right)
            } else if (adapterPos != itemSize - 1) {
                // getDimension().toInt() truncates rather than rounds, so 10.6px becomes 10;
                // context!! throws if the fragment is detached.
                host
                    .context!!
                    .resources
                    .getDimension(R.dimen.card_horizontal_divider)
                    .toInt()
            } else {
                0
            }
        // Only the bottom edge is set; the other edges keep the zero the base implementation
        // assigned.
        outRect.bottom = offset
    }
}
