/*
 * Sets the bottom gap under each row of the chat list. Rows that are ChatAdapter views get the sum
 * of two dimensions, other rows get one dimension, and the last row gets none.
 */
package app.mine

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemAdapter
import widget.ChatAdapter

private class ChatItemSpacingDecoration(private val fragment: BotChatFragment) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter =
            parent.adapter as? ItemAdapter
        // This is the last index, not the count. With 5 items it is 4, so the view at position 4
        // gets 0. With no ItemAdapter it is -1, the value getChildAdapterPosition returns for a
        // view with no position, so such views also get 0.
        val itemCount =
            (adapter?.items?.size ?: 0) - 1
        val position =
            parent.getChildAdapterPosition(view)

        val bottomSpacing: Int =
            if (view is ChatAdapter) {
                fragment.resources.getDimensionPixelSize(2131232301) +
                        fragment.resources.getDimensionPixelSize(2131232304)
            } else if (position != itemCount) {
                fragment.context.resources.getDimension(2131232158).toInt()
            } else {
                0
            }
        outRect.bottom =
            bottomSpacing
    }
}
