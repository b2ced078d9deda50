package app.recharge

import com.wantalk.dralatec.R

import android.content.Context
import app.ui.util.showToast as showToastById
import com.baidu.searchbox.bdeventbus.BdEventBus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import pay.source.PaySource
import payrequest.MonthlyPayCallback

/**
 * 包月支付请求回调实现，处理支付请求返回后的轮询流程
 *
 * 支付请求返回 status=0 时，关闭支付面板，显示 Loading，
 * 然后通过 [PayController.queryOrderStatus] 查询订单状态，最多 4 次。
 * 根据轮询结果回调 [callback] 并通过 EventBus 发布 [PaySource] 事件。
 *
 * @param context 应用上下文
 * @param callback 支付结果回调，0=成功，-1=失败
 * @param orderId 订单号，用于 queryOrderStatus 轮询
 * @param prodId 产品 ID，用于事件总线发布
 *
 * @see PayController.queryOrderStatus 包月订单轮询
 * @see PaySource EventBus 事件类型
 */
class MonthlyPayRequestCallback(
    private val context: Context,
    private val callback: ((Int) -> Unit)?,
    private val orderId: String,
    private val prodId: String
) : MonthlyPayCallback() {

    /**
     * 处理支付请求回调
     *
     * status=0 时关闭支付面板 → 显示 Loading → 启动协程轮询 → 根据轮询结果回调 callback + 发布 EventBus 事件。
     * status≠0 时弹出下单失败提示并回调 -1
     *
     * @param status 支付请求返回状态，0 表示成功进入轮询
     * @param errorReason 错误原因
     * @param payInfo 支付信息
     */
    override fun onResponse(status: Int, errorReason: String?, payInfo: JSONObject?) {
        // Only status 0 enters polling. Any other status reports -1 at once and never shows the
        // loading dialog.
        if (status == 0) {
            PayController.dismissPanelDialog()
            PayController.showLoadingDialog(context)
            // Each status-0 response gets its own MainScope, which the coroutine cancels itself
            // once polling ends.
            val scope = MainScope()
            // This local is written inside the coroutine and stays false if a query throws.
            var queryRet = false
            scope.launch {
                // runCatching turns any exception from a query into the failure branch below.
                val result = runCatching {
                    // This short-circuits on the first true: up to four queries, with the last
                    // three passing 3000 ms.
                    queryRet = PayController.queryOrderStatus(orderId) ||
                            PayController.queryOrderStatus(orderId, 3 * 1000L) ||
                            PayController.queryOrderStatus(orderId, 3 * 1000L) ||
                            PayController.queryOrderStatus(orderId, 3 * 1000L)
                }
                if (result.isSuccess) {
                    PayController.dismissLoadingDialog()
                    scope.cancel()
                    if (queryRet) {
                        callback?.invoke(0)
                        BdEventBus.getDefault().post(PaySource(true, prodId))
                    } else {
                        showToastById(context, R.string.error_result_ret)
                        callback?.invoke(-1)
                        BdEventBus.getDefault().post(PaySource(false, prodId))
                    }
                }
                if (result.isFailure) {
                    scope.cancel()
                    PayController.dismissLoadingDialog()
                    showToastById(context, R.string.error_result_ret)
                    callback?.invoke(-1)
                    BdEventBus.getDefault().post(PaySource(false, prodId))
                }
            }
        } else {
            showToastById(context, R.string.create_order_failed)
            callback?.invoke(-1)
        }
    }
}
