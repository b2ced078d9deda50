package app.recharge

import com.wantalk.dralatec.R

import android.content.Context
import app.ui.util.showToast as showToastById
import app.ui.util.showToast as showToastWithDuration
import app.value.ValueLabel

/**
 * 错误消息回调处理器
 *
 * 封装错误回调内的 Toast + dismiss 逻辑。
 *
 * @param context 应用上下文
 */
class ErrorToastHandler(
    private val context: Context
) {

    /**
     * 处理服务端返回的错误信息，根据错误码决定弹出什么 Toast，
     * 执行后关闭 loading 弹窗
     *
     * @param errorInfo 服务端返回的业务错误信息
     */
    fun onErrorInfo(errorInfo: ValueLabel) {
        // 错误码 500 或没有错误文案时使用通用的下单失败提示
        if (errorInfo.value == 500) {
            showToastById(context, R.string.create_order_failed)
        } else {
            // A null or empty label falls back to the same generic message as code 500.
            val label = errorInfo.label
            if (label.isNullOrEmpty()) {
                showToastById(context, R.string.create_order_failed)
            } else {
                showToastWithDuration(context, label)
            }
        }
        // Dismissal runs on every branch, always after the toast.
        PayController.dismissLoadingDialog()
    }
}
