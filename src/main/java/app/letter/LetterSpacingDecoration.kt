/*
 * Adds the common list spacing below each list row, but leaves no spacing below ContentView rows
 * or the last adapter item.
 */
package app.letter

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.AnimatedListAdapter
import app.ui2.ContentView

class LetterSpacingDecoration(private val owner: CharacterListFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, child, parent, state)

        val animatedListAdapter = parent.adapter as? AnimatedListAdapter
        val size = animatedListAdapter?.items?.size ?: 0
        // With 5 items, positions 0 to 3 get the spacing and position 4 gets 0. An adapter that is
        // not an AnimatedListAdapter counts as size 0, so no position matches as last.
        outRect.bottom = if (child !is ContentView && parent.getChildAdapterPosition(child) != size - 1) {
            owner.context!!.resources.getDimension(R.dimen.common_list_spacing).toInt()
        } else {
            0 // ContentView 和最后一个元素不留底边距
        }
    }
}
