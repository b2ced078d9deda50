/*
 * Takes a payment result mode. On success it broadcasts a coin-pay-success event carrying an empty
 * JSON object over the data channel, then asks the controller to show its close dialog. Any other
 * mode is ignored.
 */
package app.recharge

import android.content.Context
import com.baidu.searchbox.datachannel.DataChannel
import org.json.JSONObject

class PayResultHandler(
    val context: Context,
    val controller: CoinRechargePopup
) : Function1<Int, Unit> {
    fun handlePayResult(mode: Int) {
        // 0 means the payment succeeded
        if (mode == 0) {
            DataChannel.Sender.sendBroadcast(
                context,
                "com.baidu.newapp.channel.coin_pay_success",
                JSONObject().toString()
            )
            controller.showCloseDialog()
        }
    }

    override operator fun invoke(mode: Int) {
        handlePayResult(mode)
    }
}
