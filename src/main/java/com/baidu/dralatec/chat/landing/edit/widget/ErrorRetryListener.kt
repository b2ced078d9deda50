/*
 * Callback that the error view invokes when the user taps retry after a failure.
 */
package com.baidu.dralatec.chat.landing.edit.widget

interface ErrorRetryListener {
    fun onRetry()
}
