/*
 * Wraps a status view to show a loading indicator, an error state or nothing, behind the
 * LoadingView2 interface. The view is built once in the constructor and given the optional config.
 * Starting a load shows the indicator at once. Ending a load only schedules a hide 850 ms later on
 * the main handler, so a new start inside that window cancels the hide and keeps the indicator up.
 * release hides it at once and drops any pending hide. isLoading and isError answer false whenever
 * the view is not visible.
 */
package ui.error

import android.content.Context
import android.view.View
import appcontext.AppContextHolder
import app.status.LoadingView2
import app.status.ReloadListener
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.dralatec.widget.CommonStatusView

class StatusController(
    private val context: Context,
    private val config: CommonStatusView.Config? = null
) : LoadingView2 {
    @JvmField
    var listener: ReloadListener? = null

    private val statusView: CommonStatusView

    init {
        val commonStatusView = CommonStatusView(context)
        commonStatusView.errorCallback = ErrorViewListener(this)
        if (config != null) {
            commonStatusView.setConfig(config)
        }
        statusView = commonStatusView
    }

    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the hide posted earlier.
     */
    private val hideTask = Runnable { statusView.hideLoading() }

    override fun onStatusChanged(which: Int) {
        // Status changes need no handling here.
    }

    override fun updateLoading(isStart: Boolean) {
        if (isStart) {
            UiThreadUtils.getMainHandler().removeCallbacks(hideTask)
            statusView.showLoading()
        } else {
            // Example: loading stops at t=0 and starts again at t=500 ms; the start removes this
            // hide before it fires, so the indicator does not flicker.
            UiThreadUtils.getMainHandler().postDelayed(hideTask, 850)
        }
    }

    override val view: View
        get() = statusView

    override fun showError() {
        if (context is ContainerClickListener) {
            // The argument is true when there is no network connection. A context that implements
            // ContainerClickListener gets the config-based error variant.
            statusView.showErrorWithConfig(!NetWorkUtils.isConnected(AppContextHolder.getAppContext()))
        } else {
            statusView.showError(!NetWorkUtils.isConnected(AppContextHolder.getAppContext()))
        }
    }

    override fun hide() {
        statusView.setVisibility(View.GONE)
    }

    override fun setReloadListener(reloadListener: ReloadListener?) {
        listener = reloadListener
    }

    override fun isLoading(): Boolean {
        // Returns false once hide() has made the view GONE, even if the loading state inside the
        // view is still set.
        if (statusView.getVisibility() != View.VISIBLE) {
            return false
        }

        return statusView.isLoadingShowing()
    }

    override fun release() {
        statusView.hideLoading()

        // Removing the task after hiding stops a delayed hide from running after release.
        UiThreadUtils.getMainHandler().removeCallbacks(hideTask)
    }

    override fun clearError() {
        statusView.hideError()
    }

    override fun isError(): Boolean {
        if (statusView.getVisibility() != View.VISIBLE) {
            return false
        }

        return statusView.isErrorShowing()
    }
}
