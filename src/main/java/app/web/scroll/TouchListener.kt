/*
 * Turns raw touches on the host into nested scrolling, sharing all gesture state through fields on
 * the host: start point, accumulated offsets, the two offset arrays and the dragging flag.
 * ACTION_DOWN resets that state, starts nested scroll on both axes and forwards the event to the
 * container view. On ACTION_MOVE, the parent first gets the delta through dispatchNestedPreScroll,
 * touch slop is trimmed once per axis, and the target's scroll is clamped at zero with the
 * remainder going to dispatchNestedScroll. ACTION_UP and ACTION_CANCEL stop nested scrolling and
 * reach the container only if no drag was claimed.
 */
package app.web.scroll

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class TouchListener(private val host: BrowserNestedScrollHost) : app.view2.TouchListener {
    /**
     * Records whether slop has already been subtracted on each axis in the current gesture;
     * ACTION_DOWN resets both.
     */
    private var slopPassedX = false
    private var slopPassedY = false
    /**
     * Enabling or disabling touch has no effect on this listener.
     */
    override fun setTouchEnabled(enabled: Boolean) = Unit

    /**
     * Never intercepts, so events arrive here only through onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        val view = host.getScrollTarget()
        // Copy whose location is shifted by nested-scroll consumption. It is recycled in every
        // branch.
        val trackedEvent = MotionEvent.obtain(event)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            // Clearing the accumulated offsets here keeps a previous gesture's nested consumption
            // from shifting the new one.
            host.lastY = 0
            host.lastX = 0
            slopPassedX = false
            slopPassedY = false
        }
        // Adding 0.5 before truncating rounds to the nearest pixel for positive coordinates, so
        // 10.6 becomes 11.
        val pointerX = (event.x + 0.5f).toInt()
        val pointerY = (event.y + 0.5f).toInt()
        // Shifts the caller's event by everything the nested parent has consumed so far, so the
        // container sees coordinates that follow the content.
        event.offsetLocation(host.lastX.toFloat(), host.lastY.toFloat())
        val dispatchedEvent = trackedEvent
        if (action != MotionEvent.ACTION_MOVE) trackedEvent.recycle()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                host.startX = pointerX
                host.startY = pointerY
                host.dragging = false
                host.startNestedScroll(View.SCROLL_AXIS_HORIZONTAL or View.SCROLL_AXIS_VERTICAL)
                return host.containerView.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Delta is start minus current, so with a start of 300 and a current y of 280 the
                // finger moved up and deltaY is 20.
                var deltaX = host.startX - pointerX
                var deltaY = host.startY - pointerY
                // The parent may take part of the move before the target; its reported window
                // offset is removed from both deltas.
                if (host.dispatchNestedPreScroll(deltaX, deltaY, host.scrollOffset, host.scrollConsumed)) {
                    deltaX -= host.scrollOffset[0]
                    deltaY -= host.scrollOffset[1]
                    dispatchedEvent.offsetLocation(
                        host.scrollConsumed[0].toFloat(),
                        host.scrollConsumed[1].toFloat()
                    )
                    host.lastX += host.scrollConsumed[0]
                    host.lastY += host.scrollConsumed[1]
                }
                // The first delta beyond the touch slop on each axis is reduced by the slop. For
                // example, with a slop of 8, a delta of 20 becomes 12.
                if (!slopPassedX && abs(deltaX) > host.touchSlop) {
                    slopPassedX = true
                    deltaX = if (deltaX > 0) {
                        deltaX - host.touchSlop
                    } else {
                        deltaX + host.touchSlop
                    }
                }
                if (!slopPassedY && abs(deltaY) > host.touchSlop) {
                    slopPassedY = true
                    deltaY = if (deltaY > 0) {
                        deltaY - host.touchSlop
                    } else {
                        deltaY + host.touchSlop
                    }
                }
                // The next move is measured from the current pointer, less the values now held in
                // scrollConsumed.
                host.startX = pointerX - host.scrollConsumed[0]
                host.startY = pointerY - host.scrollConsumed[1]
                val scrollX = view?.scrollX ?: 0
                // The target's scroll never goes below 0; with scrollY at 5 and deltaY at -12,
                // consumedY is -5 and the other -7 goes to the parent as unconsumed.
                val nextX = (scrollX + deltaX).coerceAtLeast(0)
                val consumedX = nextX - scrollX
                val scrollY = view?.scrollY ?: 0
                val nextY = (scrollY + deltaY).coerceAtLeast(0)
                val consumedY = nextY - scrollY
                // Passes the consumed and unconsumed parts separately, with scrollConsumed as the
                // last array argument.
                val dispatched = host.dispatchNestedScroll(
                    consumedX,
                    consumedY,
                    deltaX - consumedX,
                    deltaY - consumedY,
                    host.scrollConsumed
                )
                if (dispatched) {
                    host.startX -= host.scrollConsumed[0]
                    host.startY -= host.scrollConsumed[1]
                    dispatchedEvent.offsetLocation(
                        host.scrollConsumed[0].toFloat(),
                        host.scrollConsumed[1].toFloat()
                    )
                    host.lastX += host.scrollConsumed[0]
                    host.lastY += host.scrollConsumed[1]
                }
                dispatchedEvent.recycle()
                // A nonzero parent offset from the pre-scroll marks the gesture as a drag and
                // consumes the move without forwarding it.
                if (host.scrollOffset[0] != 0 || host.scrollOffset[1] != 0) {
                    host.dragging = true
                    return true
                }
                // Reverses the earlier offset before declining the event.
                event.offsetLocation((-host.lastX).toFloat(), (-host.lastY).toFloat())
                return false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                host.stopNestedScroll()
                // Only a gesture the parent never moved reaches the container, so a drag does not
                // also register as a tap.
                if (!host.dragging) {
                    return host.containerView.onTouchEvent(event)
                }
                return true
            }
        }
        // Any other action, such as a second pointer going down, is forwarded with the offset
        // applied.
        return host.containerView.onTouchEvent(event)
    }

}
