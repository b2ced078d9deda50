/*
 * Maps single taps and long presses on a RecyclerView to the child under the touch point and
 * reports that child's adapter position to the listener.
 */
package app.status

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TapListener(private val recyclerView: RecyclerView,val listener: RecyclerTouchListener) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        // A touch between or outside children finds no view and is dropped.
        recyclerView.findChildViewUnder(e.x, e.y)?.let {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is updating,
            // and it is passed on unchanged.
            val childAdapterPosition = recyclerView.getChildViewHolder(it).adapterPosition
            listener.onItemLongClick(childAdapterPosition)
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        recyclerView.findChildViewUnder(e.x, e.y)?.let {
            val childAdapterPosition = recyclerView.getChildViewHolder(it).adapterPosition
            listener.onItemClick(childAdapterPosition)
        }
        // Returns true even when no child was hit.
        return true
    }
}
