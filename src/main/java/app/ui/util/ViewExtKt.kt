package app.ui.util

import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.device.ClickThrottle

/**
 * Extension function: Set pressed alpha for a [View].
 *
 * @param alpha The alpha value to apply when the view is pressed.
 */
fun View.setPressedAlpha(alpha: Float = 0.4f) {
    // Replaces any touch listener already set on this view.
    setOnTouchListener { v, event -> handleTouchAlpha(alpha, v, event) }
}

private fun handleTouchAlpha(
    alpha: Float,
    v: View,
    event: MotionEvent
): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> v.alpha = alpha

        // CANCEL also restores full alpha, so an intercepted or aborted gesture does not leave the
        // view dimmed.
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> v.alpha = 1f
    }
    // Do not consume the touch event
    return false
}

/**
 * Extension function: Apply bold text effect to this [TextView].
 */
fun TextView.applyBoldText() {
    // A 1px stroke on top of the fill thickens glyphs as a faux bold; the typeface is unchanged.
    paint.strokeWidth = 1f
    paint.style = Paint.Style.FILL_AND_STROKE
}

/**
 * Extension function: Set a click listener with debounce.
 *
 * @param interval The interval in milliseconds to ignore repeated clicks.
 * @param block The callback to execute after debounce passes.
 */
fun View.setDebouncedClickListener(
    interval: Long = 300L,
    block: () -> Unit
) {
    setOnClickListener { view -> handleDebouncedClick(interval, block, view) }
}

private fun handleDebouncedClick(interval: Long, block: () -> Unit, view: View) {
    // The click is dropped while ClickThrottle reports it within interval; otherwise block runs.
    if (!ClickThrottle.INSTANCE.isWithinInterval(interval)) {
        block()
    }
}
