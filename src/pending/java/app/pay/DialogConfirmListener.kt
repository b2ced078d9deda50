/*
 * Dialog confirm handler: runs the optional dismiss callback first, then starts order payment with
 * the stored params and completion callback.
 */
package app.pay

import android.content.Context
import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog

internal class DialogConfirmListener(
    private val onDismiss: (() -> Unit)?,
    private val context: Context,
    private val params: Map<String, String>,
    private val onComplete: ((Int) -> Unit)?,
) : BdAlertDialog.OnItemClickListener {
    override fun onClick(view: View) {
        onDismiss?.invoke()
        PayFlow.startOrderPay(context, params, onComplete)
    }
}
