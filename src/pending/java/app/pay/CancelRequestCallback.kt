/*
 * Handles the result of a cancel-subscription request. On code 0 it shows loading and, in a
 * MainScope it creates, queries PayFlow up to four times by subscription id, stopping at the first
 * success. The outcome dismisses loading, cancels that scope and posts a SubscriptionEvent
 * carrying whether the query succeeded. Any other code shows an order-failure toast and reports -1
 * to onComplete.
 */
package app.pay

import com.wantalk.dralatec.R

import android.content.Context
import com.baidu.searchbox.bdeventbus.BdEventBus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import sb.SubscriptionEvent
import te.PayService.ResultCallback
import v8.ToastUtils

internal class CancelRequestCallback(
    private val context: Context,
    private val onComplete: ((Int) -> Unit)?,
    private val subscriptionId: String,
) : ResultCallback() {
    override fun onResult(code: Int, message: String?, data: JSONObject?) {
        if (code == 0) {
            PayFlow.showLoading(context)
            val scope = MainScope()
            // Flag written by the query chain and read after it; it starts false.
            val succeeded = Ref.BooleanRef()
            scope.launch {
                val result = runCatching {
                    // 首次查询未成功时，最多再重试三次
                    succeeded.element = PayFlow.queryAfterDelayByString(subscriptionId)
                    if (!succeeded.element) {
                        // Example: the first query returns false and this one true, so the two
                        // later checks skip their queries.
                        succeeded.element = PayFlow.queryAfterDelayByString(subscriptionId, 3000L)
                    }
                    if (!succeeded.element) {
                        succeeded.element = PayFlow.queryAfterDelayByString(subscriptionId, 3000L)
                    }
                    if (!succeeded.element) {
                        succeeded.element = PayFlow.queryAfterDelayByString(subscriptionId, 3000L)
                    }
                }
                // If a query throws, this branch is skipped, so onComplete is never called and
                // only the failure toast and false event follow.
                if (result.isSuccess) {
                    PayFlow.dismissLoading()
                    scope.cancel()
                    // Only a successful query reports 0; a plain false after four tries toasts the
                    // failure without calling onComplete.
                    if (succeeded.element) {
                        onComplete?.invoke(0)
                        BdEventBus.default.post(SubscriptionEvent(true))
                    } else {
                        ToastUtils.showToast(context, R.string.cancel_monthly_card_fail)
                        BdEventBus.default.post(SubscriptionEvent(false))
                    }
                }
                if (result.isFailure) {
                    scope.cancel()
                    PayFlow.dismissLoading()
                    ToastUtils.showToast(context, R.string.cancel_monthly_card_fail)
                    BdEventBus.default.post(SubscriptionEvent(false))
                }
            }
        } else {
            // A nonzero request code ends here without showing loading, so there is nothing to
            // dismiss.
            ToastUtils.showToast(context, R.string.kk_order_fail)
            onComplete?.invoke(-1)
        }
    }
}
