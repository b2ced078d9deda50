/*
 * Drives a CommonStatusView as a LoadingView2: setLoading(true) shows the spinner, and
 * setLoading(false) hides it after 850 ms on the main thread. The error view stands in for the
 * empty state. The reload listener is stored here for the error callback to use. Call release to
 * drop any pending delayed hide.
 */
package app.status

import android.content.Context
import android.view.View
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.newapp.base.widget.CommonStatusView
import com.baidu.newapp.base.widget.CommonStatusView.StatusConfig

class StatusController @JvmOverloads constructor(context: Context, statusConfig: StatusConfig? = null):LoadingView2 {
    private val statusView = CommonStatusView(context)
    /**
     * One shared instance, so release can remove the same callback that setLoading posted.
     */
    private val hideTask = Runnable{hideOnError(this)}
    internal var listener:ReloadListener? = null

    init {
        statusView.errorCallback = StatusErrorCallback(this)
    }

    override fun getStatusView(): View {
        return statusView
    }

    override fun hide() {
        // Only changes visibility and leaves the spinner state untouched.
        statusView.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        // Both conditions must hold, so a GONE view reads as not loading even if its spinner is
        // still up.
        return statusView.visibility == View.VISIBLE && statusView.isLoadingShowing()
    }

    override fun isLoading(): Boolean {
        return statusView.visibility == View.VISIBLE && statusView.isLoadingShowing()
    }

    override fun setReloadListener(reloadListener: ReloadListener?) {
        listener = reloadListener
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            statusView.showLoading()
        } else {
            // Each false call queues another hide; release removes every queued one.
            UiThreadUtils.getMainHandler().postDelayed(hideTask, 850L)
        }
    }

    override fun release() {
        statusView.hideLoading()
        UiThreadUtils.getMainHandler().removeCallbacks(hideTask)
    }

    override fun setStatusMode(i: Int) {
        statusView.setStyle(i)
    }

    override fun showContent() {
        statusView.hideError()
    }

    override fun showEmpty() {
        // The empty state is shown through the error view.
        statusView.showError()
    }


    companion object{
        private fun hideOnError(statusController: StatusController){
            // Hides only the spinner and leaves the error view as it is.
            statusController.statusView.hideLoading()
        }
    }
}
