package app.theater4

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.recycler.AnimatedListAdapter
import app.ui2.ContentView

/**
 * Bottom gap between theater rows: the my-theaters list uses card_size_small, the sheet's list
 * common_len_28px.
 */
class SpacingDecoration(private val repository: Fragment, private val spacingRes: Int): RecyclerView.ItemDecoration() {
  constructor(repository: TheaterListFragment) : this(repository, R.dimen.card_size_small)

  constructor(context: TheaterListFragment2) : this(context, R.dimen.common_len_28px)


  override fun getItemOffsets(outRect: Rect, view: View,

      parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val items = (parent.adapter as? AnimatedListAdapter)?.items
    // Index of the last adapter item. It is -1 when the adapter is not an AnimatedListAdapter.
    val position = (items?.size ?: 0) - 1
    // A detached view reports -1 here.
    val itemPosition = parent.getChildAdapterPosition(view)
    // No bottom spacing for content views or the last item
    outRect.bottom = if (view !is ContentView && itemPosition != position) repository.requireContext().resources.getDimension(spacingRes).toInt() else 0
  }
}
