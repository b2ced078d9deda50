/*
 * Passes 0 to the controller's select callback, if one is set, when a dialog button is clicked.
 */
package app.recharge

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog

class CallbackClickListener(val controller: CoinRechargePopup) : BdAlertDialog.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        controller.selectCallback?.invoke(0)
    }
}
