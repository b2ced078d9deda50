package scheduler

import android.os.HandlerThread
import android.os.Looper

/**
 * The scheduler's host: one shared handler thread, started on first use, and its looper.
 */
object ElrilioHost {
    private val thread: HandlerThread by lazy(HandlerThreadProvider)
    private val looper: Looper by lazy(LooperProvider)

    @JvmStatic
    fun getHandlerThread(): HandlerThread = thread

    @JvmStatic
    fun getHandlerLooper(): Looper = looper
}
