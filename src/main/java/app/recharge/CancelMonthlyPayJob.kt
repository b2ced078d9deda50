package app.recharge

import com.wantalk.dralatec.R

import android.content.Context
import app.ui.util.showToast as showToastById
import com.baidu.searchbox.datachannel.DataChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 取消包月结果轮询协程
 *
 * 轮询策略：最多调用 queryPayResult 4 次，第一次使用默认参数，其余 3 次传入 3000 毫秒。
 *
 * 轮询结束后关闭 loading 并 cancel 协程作用域：
 * 结果为 true 时弹出提示、回调 0 并发送取消包月成功广播；
 * 结果为 false 或轮询出现异常时弹出失败提示并回调 -1。
 *
 * @param successFlag 结果标记，轮询结束后写入 true/false
 * @param requestTime 请求标识，用于 queryPayResult 轮询
 * @param scope 协程作用域，由外部创建并管理生命周期
 * @param context 应用上下文
 * @param callback 结果回调
 */
class CancelMonthlyPayJob(
    private val successFlag: Ref.BooleanRef,
    private val requestTime: Long,
    private val scope: CoroutineScope,
    private val context: Context,
    private val callback: ((Int) -> Unit)?
) {

    /**
     * 执行异步轮询任务，任一次查询返回 true 即停止
     */
    suspend fun run() {
        // runCatching catches every Throwable, including CancellationException, so any throw from
        // a query lands in the failure branch.
        val result = runCatching {
            // The || chain stops at the first true, so at most four queries run. For example, true
            // on the second query skips the last two.
            successFlag.element = PayController.queryPayResult(requestTime) ||
                    PayController.queryPayResult(requestTime, 3 * 1000L) ||
                    PayController.queryPayResult(requestTime, 3 * 1000L) ||
                    PayController.queryPayResult(requestTime, 3 * 1000L)
        }

        // 轮询正常结束
        if (result.isSuccess) {
            // Cancelling the scope does not stop this block, because nothing below suspends. The
            // toast, callback and broadcast still run.
            scope.cancel()
            PayController.dismissLoadingDialog()
            if (successFlag.element) {
                showToastById(context, R.string.cancel_payment_fail)
                callback?.invoke(0)

                // The broadcast payload is an empty JSON object, serialized as {}.
                val bundle = JSONObject()
                DataChannel.Sender.sendBroadcast(context, "com.baidu.newapp.channel.cancel_monthly_pay_success", bundle.toString())
            } else {
                showToastById(context, R.string.pay_fail)
                callback?.invoke(-1)
            }
        }

        // 轮询过程中出现异常
        if (result.isFailure) {
            scope.cancel()
            PayController.dismissLoadingDialog()
            showToastById(context, R.string.pay_fail)
            callback?.invoke(-1)
        }
    }
}
