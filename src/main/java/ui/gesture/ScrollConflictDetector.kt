/*
 * Decides per touch event whether the target view keeps the gesture, and mirrors that choice to
 * the parent's disallow-intercept flag. A down event stores the start point and blocks the parent,
 * moves measure travel from that point, and any other action clears it and releases the parent.
 */
package ui.gesture

import android.view.MotionEvent
import android.view.View

class ScrollConflictDetector(private val targetView: View) {
    
    private var downX = 0f
    private var downY = 0f
    
    fun shouldIntercept(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                targetView.parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            
            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(event.x - downX)
                val deltaY = Math.abs(event.y - downY)
                
                // Vertical movement keeps the touch stream away from the parent
                val intercept = deltaY > deltaX * 0.5f
                // With deltaX 20, a deltaY of 12 is above 10 so the view keeps the gesture, while
                // a deltaY of 8 lets the parent intercept.
                targetView.parent.requestDisallowInterceptTouchEvent(intercept)
                return intercept
            }
            
            else -> {
                downX = 0f
                downY = 0f
                targetView.parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
    }
}
