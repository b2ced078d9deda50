/*
 * PaymentStarter that forwards every argument, unchanged and in order, to
 * PayController.showPanelDialog, adding no checks.
 */
package app.recharge

import android.content.Context
import org.json.JSONObject
import recharge.RechargeProduct

/**
 * [PaymentStarter] 实现，直接委托给 [PayController] 展示支付面板
 *
 * @see PaymentStarter 策略接口
 * @see PayController 底层支付入口
 */
class PayPanelLauncherImpl : PaymentStarter {

    override fun startPayment(
        context: Context,
        chargeMenuList: List<RechargeProduct>,
        payModeList: List<PayModeInfo>,
        params: JSONObject?,
        listener: ((Int) -> Unit)?,
        showPanelCallback: () -> Unit,
        onPaymentCancel: (() -> Unit)?
    ) {
        // showPanelCallback is non-null, unlike listener and onPaymentCancel, so every caller must
        // supply one.
        PayController.showPanelDialog(context, chargeMenuList, payModeList, params, listener, showPanelCallback, onPaymentCancel)
    }
}
