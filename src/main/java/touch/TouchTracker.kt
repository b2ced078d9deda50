package touch

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Watches the touches of a horizontally scrolling [view]: once a gesture moves more sideways than up or down, the
 * parents may no longer take it (a pager around a tab strip).
 */
class TouchTracker(private val view: View) {
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

    fun handleTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                if (dx > touchSlop && dx > abs(event.y - downY)) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
