/*
 * Asks the host to take a screenshot by dispatching a notify_screenshot message that names a
 * scene, then waits on the UI thread for either a result or a timeout. onResult cancels the
 * pending timeout and passes the result to the callback. onTimeout sets finished, shows a toast
 * and tells the callback. Once finished is set, later results are dropped until the next
 * notifyScreenshot clears it.
 */
package app.feedback

import com.baidu.android.util.concurrent.UiThreadUtils
import browser.container.BrowserContainer
import toast.ToastUtils
import appcontext.AppContextHolder
import org.json.JSONObject

class ScreenshotReporter(
    private val host: BrowserContainer?,
    private val callback: ScreenshotCallback?
) {

    private var finished = false
    private val timeoutTask = Runnable { onTimeout() }

    fun notifyScreenshot(scene: String? = "") {
        finished = false
        // An empty or null scene falls back to the host's tag, and then to "unknown" when there is
        // no host or tag.
        val resolvedScene = scene.takeUnless { it.isNullOrEmpty() }
            ?: host?.getHostTag()
            ?: "unknown"

        host?.dispatchMessage(
            "com.baidu.newapp.na.notify_screenshot",
            JSONObject().apply { put("scene", resolvedScene) }.toString()
        )
        // Gives up waiting for a result after 10 seconds.
        UiThreadUtils.runOnUiThread(timeoutTask, 10_000)
    }

    fun onResult(paramsObj: JSONObject) {
        if (finished) return
        // Removing the task here stops a late timeout from firing after a result has arrived.
        UiThreadUtils.getMainHandler().removeCallbacks(timeoutTask)
        callback?.onScreenshotResult(paramsObj)
    }

    private fun onTimeout() {
        finished = true
        ToastUtils.showToast(AppContextHolder.getAppContext(), 2131559929)
        callback?.onScreenshotTimeout()
    }
}
