/*
 * Relays recharge panel events to the controller. Closing starts the exit animation, then notifies
 * dismissal. Price selection and recharge clicks each send a statistic with the product's virtual
 * value; a null product sends the string "null".
 */
package app.recharge

import com.baidu.newapp.pay.RechargePanelView
import recharge.RechargeProduct

class PanelCallback(
    val controller: CoinRechargePopup,
    val panelView: RechargePanelView
) : RechargePanelView.PanelListener {
    override fun onClose() {
        controller.startExitAnimation()
        controller.notifyDismissed()
    }

    override fun onPriceSelected(index: Int, order: RechargeProduct?) {
        controller.sendPriceOptionStat(order?.virtualValue.toString())
    }

    override fun onRechargeClick(
        payMode: String,
        order: RechargeProduct?,
        enableWhitelist: Boolean
    ) {
        // Whitelisted clicks pay at once; the others go through a confirm dialog first.
        if (enableWhitelist) {
            controller.startPay(
                context = panelView.context,
                payMode = payMode,
                order = order
            )
        } else {
            controller.showConfirmDialog(
                context = panelView.context,
                payMode = payMode,
                order = order
            )
        }
        controller.sendRechargeClickStat(order?.virtualValue.toString())
    }
}
