package w9

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * Click listeners that ignore taps coming faster than [INTERVAL_MS] after the last one taken.
 */
object ClickUtils {
    private const val INTERVAL_MS = 500L

    @JvmStatic
    fun setThrottledClickListener(view: View, onClick: () -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL_MS) {
                last = now
                onClick()
            }
        }
    }

    /** Dims the view while it is pressed, so a tap shows; the touch still goes on to its click. */
    @JvmStatic
    fun setTouchAlpha(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
