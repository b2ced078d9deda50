/*
 * Sets the parent's disallow-intercept flag from the gesture's direction, favouring horizontal
 * travel measured from the down point. Unlike ScrollConflictDetector it returns nothing, so the
 * caller decides whether to consume the event.
 */
package ui.gesture

import android.view.MotionEvent
import android.view.View

/**
 * 滚动冲突处理
 */
class ScrollConflictHandler(private val targetView: View) {
    
    private var downX = 0f
    private var downY = 0f
    
    fun handleTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                targetView.parent.requestDisallowInterceptTouchEvent(true)
            }
            
            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(event.x - downX)
                val deltaY = Math.abs(event.y - downY)
                
                // 水平滑动优先
                if (deltaX > deltaY * 0.5f) {
                    // For deltaX 10 and deltaY 15, 10 is above 7.5 so the parent stays blocked,
                    // while a deltaX of 5 would release it.
                    targetView.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // 垂直滑动让父视图处理
                    targetView.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            
            else -> {
                // Up, cancel and every other action reset the start point.
                downX = 0f
                downY = 0f
                targetView.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }
}
