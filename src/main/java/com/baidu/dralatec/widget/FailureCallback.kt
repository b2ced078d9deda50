package com.baidu.dralatec.widget

/**
 * Told when CommonLoadingView's animation fails to load.
 */
fun interface FailureCallback {
    fun onFailure()
}
