/*
 * Handles the payment confirm button. It first tells the panel that payment was confirmed, even
 * when offline. It then starts payment through the controller only if the network is connected;
 * otherwise it shows a toast and no payment starts.
 */
package app.recharge

import android.content.Context
import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.connect.NetWorkUtils
import recharge.RechargeProduct
import toast.ToastUtils

class NetworkCheckClickListener(
    val controller: CoinRechargePopup,
    val context: Context,
    val payMode: String,
    val order: RechargeProduct?
) : BdAlertDialog.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        controller.panelView.onPayConfirmed()
        if (!NetWorkUtils.isConnected(context)) {
            ToastUtils.showToastByIdWithDuration(context, 2131559852, true)
        } else {
            controller.startPay(context, payMode, order)
        }
    }
}
