/*
 * Maps string callbacks onto one optional (code, message) lambda: errors pass -1, successes pass
 * 0, message unchanged.
 */
package app.pay

import te.PayService.StringCallback

internal class StringCallbackAdapter(
    private val callback: ((Int, String?) -> Unit)?,
) : StringCallback {
    override fun onError(message: String?) {
        callback?.invoke(-1, message)
    }

    override fun onSuccess(message: String?) {
        callback?.invoke(0, message)
    }
}
