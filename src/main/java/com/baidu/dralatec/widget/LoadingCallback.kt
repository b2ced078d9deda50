package com.baidu.dralatec.widget

/**
 * CommonStatusView's loading view reports here: an animation that can't load is taken down
 * rather than left as an empty area.
 */
class LoadingCallback(private val owner: CommonStatusView) : FailureCallback {
    override fun onFailure() {
        owner.hideLoading()
    }
}
