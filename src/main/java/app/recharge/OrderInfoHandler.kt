package app.recharge

import android.content.Context
import recharge.PayOrder

/**
 * 处理下单返回的订单信息，成功时启动原生支付面板
 *
 * @param context 应用上下文
 * @param channelMap 渠道参数映射
 * @param subProductId 子产品 ID
 * @param callback 支付结果回调，传递给后续支付流程
 */
class OrderInfoHandler(
    private val context: Context,
    private val channelMap: Map<String, String>,
    private val subProductId: String,
    private val callback: ((Int) -> Unit)?
) {

    /**
     * 收到下单成功数据时，调用 [PayController.startNativePanel] 拉起原生支付面板，然后关闭 loading
     *
     * @param orderInfo 下单返回的订单信息
     */
    fun onOrderInfo(orderInfo: PayOrder) {
        // The panel is started first, so the loading dialog stays up until that call has been
        // made.
        PayController.startNativePanel(context, channelMap, subProductId, orderInfo, callback)
        PayController.dismissLoadingDialog()
    }
}
