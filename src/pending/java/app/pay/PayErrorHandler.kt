/*
 * Shows a toast for a payment AuthResult error, then dismisses loading.
 */
package app.pay

import com.wantalk.dralatec.R

import android.content.Context
import fp.AuthResult
import v8.ToastUtils

/**
 * 支付错误处理器
 */
internal class PayErrorHandler(
    private val context: Context,
) : (AuthResult) -> Unit {
    override fun invoke(errorInfo: AuthResult) {
        // Code 500 or a null or empty message falls back to the generic order-failure text;
        // otherwise the message is shown, non-null because of that check.
        if (errorInfo.code == 500) {
            ToastUtils.showToast(context, R.string.kk_order_fail)
        } else if (errorInfo.message.isNullOrEmpty()) {
            ToastUtils.showToast(context, R.string.kk_order_fail)
        } else {
            ToastUtils.showToast(context, errorInfo.message!!)
        }
        PayFlow.dismissLoading()
    }
}
