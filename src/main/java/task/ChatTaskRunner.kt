package task

import android.os.Handler
import android.os.Looper

/**
 * Hands work from chat background jobs back to the main thread.
 */
object ChatTaskRunner {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [block] at once when already on the main thread, else posts it there. */
    fun postMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
