package app.theater4

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AnimatedListAdapter
import app.ui2.ContentView

class SpacingDecoration(private val repository: TheaterListFragment): RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View,

      parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val items = (parent.adapter as? AnimatedListAdapter)?.items
    // Index of the last adapter item. It is -1 when the adapter is not an AnimatedListAdapter.
    val position = (items?.size ?: 0) - 1
    // A detached view reports -1 here.
    val itemPosition = parent.getChildAdapterPosition(view)
    // No bottom spacing for content views or the last item
    outRect.bottom = if (view !is ContentView && itemPosition != position) repository.context.resources.getDimension(R.dimen.card_size_small).toInt() else 0
  }
}
