/*
 * Polls subscription state after a purchase and reports the outcome. poll() runs up to four
 * PayFlow queries with timeoutMs, stopping at the first success. It then cancels the supplied
 * scope and dismisses loading. Next it either toasts success, reports 0 and sends a DataChannel
 * broadcast, or toasts failure and reports -1.
 */
package app.pay

import com.wantalk.dralatec.R

import android.content.Context
import com.baidu.searchbox.datachannel.DataChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.json.JSONObject
import v8.ToastUtils

internal class SubscriptionPollingTask(
    private val succeeded: Ref.BooleanRef,
    private val timeoutMs: Long,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onComplete: ((Int) -> Unit)?,
) {
    suspend fun poll() {
        val result = runCatching {
            // 首次查询未成功时，最多再重试三次
            succeeded.element = PayFlow.queryAfterDelay(timeoutMs)
            if (!succeeded.element) {
                // Retries pass 3000L as the second argument, unlike the first query; example:
                // false, false, true runs three queries and skips the fourth.
                succeeded.element = PayFlow.queryAfterDelay(timeoutMs, 3000L)
            }
            if (!succeeded.element) {
                succeeded.element = PayFlow.queryAfterDelay(timeoutMs, 3000L)
            }
            if (!succeeded.element) {
                succeeded.element = PayFlow.queryAfterDelay(timeoutMs, 3000L)
            }
        }
        if (result.isSuccess) {
            // The statements after cancel do not suspend, so they still run once the scope is
            // cancelled.
            scope.cancel()
            PayFlow.dismissLoading()
            if (succeeded.element) {
                ToastUtils.showToast(context, R.string.pay_monthly_success_toast)
                onComplete?.invoke(0)
                DataChannel.Sender.sendBroadcast(
                    context,
                    "com.baidu.newapp.channel.cancel_monthly_pay_success",
                    JSONObject().toString()
                )
            } else {
                ToastUtils.showToast(context, R.string.kk_subscribe_fail)
                onComplete?.invoke(-1)
            }
        }
        // An exception from any query lands here and is treated like a failed subscription,
        // reporting -1.
        if (result.isFailure) {
            scope.cancel()
            PayFlow.dismissLoading()
            ToastUtils.showToast(context, R.string.kk_subscribe_fail)
            onComplete?.invoke(-1)
        }
    }
}
