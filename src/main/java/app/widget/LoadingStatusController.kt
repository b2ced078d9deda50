/*
 * Adapts a CommonStatusView to StatusController. setLoading(true) cancels any pending hide and
 * shows loading. setLoading(false) schedules hideLoading 850 ms later on the main handler. A true
 * arriving within that window therefore keeps the indicator up without a hide-show flicker. Retry
 * state maps straight onto showError, and an optional config is applied once at construction.
 */
package app.widget

import android.content.Context
import android.view.View
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.dralatec.widget.CommonStatusView

internal class LoadingStatusController(context: Context, private val statusConfig: CommonStatusView.Config? = null) :
    StatusController {

    private val statusView = CommonStatusView(context)

    init {
        statusView.errorCallback = ErrorCallbackAdapter(this)
        if (statusConfig != null) {
            statusView.setConfig(statusConfig)
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            // Removes every queued hide, including several posted by repeated false calls.
            UiThreadUtils.getMainHandler().removeCallbacks(retryRunnable)
            statusView.showLoading()
        } else {
            // Each false call posts another hide without removing earlier ones, so two calls 100
            // ms apart run hideLoading twice.
            UiThreadUtils.getMainHandler().postDelayed(retryRunnable, 850L)
        }
    }

    override fun getView(): View {
        return statusView
    }

    fun setListener(listener: StatusController.StatusListener) {
        this.listener = listener
    }

    override fun setRetryEnabled(enabled: Boolean) {
        statusView.showError(enabled)
    }

    internal var listener: StatusController.StatusListener? = null

    private val retryRunnable = Runnable {
        statusView.hideLoading()
    }
}
