package w9

import android.os.SystemClock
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
}
