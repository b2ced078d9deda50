package app.theater4

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AnimatedListAdapter
import app.ui2.ContentView
import com.wantalk.dralatec.R

class SpacingDecoration(val context: TheaterListFragment2) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = (parent.adapter as? AnimatedListAdapter)?.items?.size ?: 0
        val pos = parent.getChildAdapterPosition(view)
        val isContentItem = view is ContentView
        // Non-content views use the last position; with 5 items that is position 4.
        val remainItems = if (isContentItem) itemCount else itemCount - 1
        // Content views and the last item get no bottom gap. All others get the 28px dimension.
        outRect.bottom = if (isContentItem || pos == remainItems) 0 else context.context.resources.getDimension(R.dimen.common_len_28px).toInt()
    }
}
