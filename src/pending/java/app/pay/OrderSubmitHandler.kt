/*
 * On receiving order info, launches the SDK payment with the stored params and callback, then
 * dismisses the loading indicator.
 */
package app.pay

import android.content.Context
import hb.OrderInfo

/**
 * 提交支付订单
 */
internal class OrderSubmitHandler(
    private val context: Context,
    private val params: Map<String, String>,
    private val onComplete: ((Int) -> Unit)?,
) : (OrderInfo) -> Unit {
    override fun invoke(orderInfo: OrderInfo) {
        PayFlow.startSdkPay(context, params, orderInfo, onComplete)
        PayFlow.dismissLoading()
    }
}
