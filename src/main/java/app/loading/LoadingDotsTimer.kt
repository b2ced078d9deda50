/*
 * Counts down 59 seconds, ticking every 300 ms, and cycles a counter 0→1→2→3→0 that getDots maps
 * to zero to three dots. The presenter is held weakly, so refreshes stop once it is collected.
 */
package app.loading

import android.os.CountDownTimer
import app.input2.InputPresenter
import java.lang.ref.WeakReference

class LoadingDotsTimer(holder: InputPresenter) : CountDownTimer(59 * 1000, 300) {
    private val presenterRef = WeakReference(holder)
    private var dotCount = 0

    fun getDots() = when (dotCount) {
        0 -> ""
        1 -> "."
        2 -> ".."
        3 -> "..."
        else -> ""
    }

    override fun onTick(millisUntilFinished: Long) {
        // On each tick the presenter refreshes before the count changes. At 3 the count wraps back
        // to 0.
        when (dotCount) {
            in 0..2 -> {
                presenterRef.get()?.updateTimerText()
                dotCount++
            }

            3 -> {
                presenterRef.get()?.updateTimerText()
                dotCount = 0
            }

            else -> dotCount = 0
        }
    }

    override fun onFinish() {
    }
}
