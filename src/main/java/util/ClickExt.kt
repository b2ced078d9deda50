package util

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL = 500L

/**
 * Sets a click listener that ignores clicks arriving within [interval] ms of the last accepted one.
 */
fun View.setOnSingleClickListener(interval: Long = SINGLE_CLICK_INTERVAL, listener: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            listener()
        }
    }
}
