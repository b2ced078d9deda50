/*
 * Dialog click handler that subscribes to a product: it checks connectivity, shows loading and
 * calls SubscribeApi. On success it hands off to PayFlow.startSubscriptionPolling without
 * dismissing loading here; on error it dismisses loading, toasts and reports -1.
 */
package app.pay

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.connect.NetWorkUtils
import ib.SubscribeApi
import rl.AppContextHolder
import v8.ToastUtils

internal class SubscribeClickListener(
    private val context: Context,
    private val productId: Long,
    private val onComplete: ((Int) -> Unit)?,
) : BdAlertDialog.OnItemClickListener {
    override fun onClick(view: View) {
        // When offline, it toasts and returns before loading is shown, and onComplete is not
        // called.
        if (!NetWorkUtils.isConnected(AppContextHolder.appContext)) {
            ToastUtils.showToast(context, R.string.left_tab_edit_error_net)
            return
        }
        PayFlow.showLoading(context)
        SubscribeApi.subscribe(
            productId,
            success = {
                PayFlow.startSubscriptionPolling(context, productId, onComplete)
            },
            error = {
                PayFlow.dismissLoading()
                ToastUtils.showToast(context, R.string.kk_subscribe_fail)
                onComplete?.invoke(-1)
            }
        )
    }
}
