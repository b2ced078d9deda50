/*
 * Turns touches on a RecyclerView into item click and long-click callbacks by passing each
 * intercepted event to a gesture detector.
 */
package app.status

import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerTouchListener(recyclerView: RecyclerView) : RecyclerView.SimpleOnItemTouchListener(){
    private val gestureDetector = GestureDetectorCompat(recyclerView.context, TapListener(recyclerView,this))

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Never consumes the event, so the list keeps scrolling and dispatching normally while
        // gestures are only observed.
        return false
    }

    abstract fun onItemClick(position: Int);

    /**
     * Long presses do nothing unless a subclass overrides this.
     */
    open fun onItemLongClick(position: Int) {}
}
