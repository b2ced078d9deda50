/*
 * Returns the recharge panel view that the controller creates, on each invocation.
 */
package app.recharge

import com.baidu.newapp.pay.RechargePanelView

class PanelSupplier(val controller: CoinRechargePopup) : Function0<RechargePanelView> {
    override operator fun invoke(): RechargePanelView {
        return controller.createPanelView()
    }
}
