package app.widget

import com.baidu.dralatec.widget.CommonErrorView

/** Hands the status view's retry tap to the controller's listener. */
internal class ErrorCallbackAdapter(private val controller: LoadingStatusController) : CommonErrorView.ErrorCallback {
    override fun onRetry() {
        controller.listener?.onRetry()
    }
}
