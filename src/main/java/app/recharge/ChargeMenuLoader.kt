/*
 * Turns a loaded order list into a payment panel. It requests pay parameters for the first order's
 * selling amount, URI-decodes the response and parses its payChannels array into PayModeInfo
 * objects. It then hands the orders and channels to the injected PaymentStarter. Each failure
 * branch (no orders, error code, blank body, missing array, malformed JSON) dismisses the shared
 * loading dialog, and only a nonzero error code with a body also shows a toast. On success,
 * loading stays up until the callback passed to startPayment runs.
 */
package app.recharge

import android.content.Context
import android.net.Uri
import app.ui.util.showToast as showToastWithDuration
import org.json.JSONException
import org.json.JSONObject
import recharge.RechargeProduct

/**
 * 充值订单加载完成回调处理器
 *
 * 订单列表加载完成后，若存在订单，则请求支付参数，
 * 解析返回的 payChannels JSON 数组并转为 [PayModeInfo] 列表，
 * 最终通过 [PaymentStarter] 启动支付面板。
 *
 * 若订单为空，则仅关闭 loading。
 *
 * @param startPayment 支付启动策略，用于启动支付面板
 * @param context 应用上下文，传递给支付面板和 Toast
 * @param params 调用方传入的 JSON 参数，透传给支付面板
 * @param listener 支付结果完成回调，透传给支付面板
 * @param onPaymentCancel 透传给支付面板的回调
 * @param onClose 支付面板回调触发时，关闭 loading 后调用
 *
 * @see PaymentStarter 支付启动策略接口
 * @see PayController.sendPanelRequest 拉取支付渠道参数
 * @see PayController.showPanelDialog 启动支付面板
 */
class ChargeMenuLoader(
    private val startPayment: PaymentStarter,
    private val context: Context,
    private val params: JSONObject?,
    private val listener: ((Int) -> Unit)?,
    private val onPaymentCancel: (() -> Unit)?,
    private val onClose: (() -> Unit)?
) {

    /**
     * 订单列表加载完成回调，触发支付参数请求或空订单处理
     *
     * 非空时以第一个订单的金额请求渠道参数；空订单时直接关闭 loading。
     *
     * @param orders 充值产品订单列表，为空时表示服务端未返回任何订单
     */
    fun onOrderListLoaded(orders: List<RechargeProduct>) {
        if (orders.isNotEmpty()) {
            // Only the first order's amount is used, even when several orders are passed.
            val sellAmount = orders[0].sellingAmount.toString()
            PayController.sendPanelRequest(PayController.buildPayParams(sellAmount)) { errorNo, responseData ->
                if (errorNo == 0) {
                    // A null or blank body counts as failure: loading is dismissed and no toast is
                    // shown.
                    if (responseData != null && !responseData.isBlank()) {
                        try {
                            val decodeData = Uri.decode(responseData)
                            val payChannelsArray = JSONObject(decodeData).optJSONArray("payChannels")
                            if (payChannelsArray != null) {
                                val payChannels = ArrayList<PayModeInfo>()
                                for (i in 0 until payChannelsArray.length()) {
                                    // optJSONObject gives null for entries that are not objects,
                                    // and PayModeInfo.parse then receives that null.
                                    payChannels.add(PayModeInfo.parse(payChannelsArray.optJSONObject(i)))
                                }

                                // 启动原生收银台支付面板
                                startPayment.startPayment(context, orders, payChannels, params, listener,
                                    {
                                        // Loading is dismissed before onClose, so the caller sees
                                        // it already closed.
                                        PayController.dismissLoadingDialog()
                                        onClose?.invoke()
                                    }, onPaymentCancel)
                            } else {
                                PayController.dismissLoadingDialog()
                            }
                        } catch (e: JSONException) {
                            // Malformed JSON is only logged, and neither listener nor onClose is
                            // called.
                            PayController.dismissLoadingDialog()
                            e.printStackTrace()
                        }
                    } else {
                        PayController.dismissLoadingDialog()
                    }
                } else {
                    PayController.dismissLoadingDialog()
                    // For a nonzero errorNo, the response body is shown as the toast message.
                    if (responseData != null) {
                        showToastWithDuration(context, responseData)
                    }
                }
            }
        } else {
            PayController.dismissLoadingDialog()
        }
    }
}
