/*
 * Returns the controller's mask view each time it is invoked.
 */
package app.recharge

import android.view.View

class ContentViewSupplier(val controller: CoinRechargePopup) : Function0<View> {
    override operator fun invoke(): View {
        return controller.createMaskView()
    }
}
