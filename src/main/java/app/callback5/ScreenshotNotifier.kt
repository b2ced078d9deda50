/*
 * Sends a screenshot notice to a browser container and waits ten seconds for a result. A result
 * passed to finish before then cancels the timeout and reaches the listener. Otherwise the timeout
 * reports completion, and results are ignored until the next notice or cancel.
 */
package app.callback5

import com.baidu.android.util.concurrent.UiThreadUtils
import org.json.JSONObject
import app.view2.BrowserContainer

class ScreenshotNotifier(
    private val notifier: BrowserContainer?,
    private val listener: ResultCallback?
) {
    private var notified = false
    private val timeoutTask = Runnable {
        onTimeout(this)
    }

    fun finish(paramsObj: JSONObject) {
        if (notified) return
        UiThreadUtils.getMainHandler().removeCallbacks(timeoutTask)
        listener?.onResult(paramsObj)
    }

    fun notifyScreenshot(scene: String? = ""): Unit {
        notified = false
        // A null or empty scene falls back to the container's host tag, then to unknown.
        val resolvedScene = if (scene.isNullOrEmpty()) (notifier?.getHostTag() ?: "unknown") else scene
        notifier?.sendMessage("com.baidu.newapp.na.notify_screenshot", JSONObject().apply {
            put("scene", resolvedScene)
        }.toString())
        UiThreadUtils.runOnUiThread(timeoutTask, 10000L)
    }

    fun cancel() {
        notified = false
        UiThreadUtils.getMainHandler().removeCallbacks(timeoutTask)
    }

    // Runs when no result arrived within the timeout; later results are ignored.
    private fun onTimeout(notifier: ScreenshotNotifier) {
        notifier.notified = true
        listener?.onComplete()
    }
}
