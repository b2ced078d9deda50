package app.status

import com.baidu.newapp.base.widget.CommonErrorView

/**
 * Hands a retry tap on the status view's error state on to the controller's reload listener.
 */
internal class StatusErrorCallback(private val controller: StatusController) : CommonErrorView.RetryCallback {
    override fun onRetry() {
        controller.listener?.onReload()
    }
}
