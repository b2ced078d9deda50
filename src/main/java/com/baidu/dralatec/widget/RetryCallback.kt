package com.baidu.dralatec.widget

/**
 * CommonStatusView's error view reports a retry tap here; it goes on to the status view's
 * errorCallback, if one is set.
 */
class RetryCallback(private val owner: CommonStatusView) : CommonErrorView.ErrorCallback {
    override fun onRetry() {
        owner.errorCallback?.onRetry()
    }
}
