package app.recharge

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import app.ui.util.showToast as showToastById
import appcontext.AppContextHolder
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.connect.NetWorkUtils
import request.RequestApi

/**
 * 支付异常弹窗中"去支付"按钮点击监听器
 *
 * 当用户点击"去支付"时，先检测网络状态；若有网络，
 * 展示 loading 弹窗并按订单 ID 发起请求（requestById）。
 * 若无网络，仅弹出"网络异常"提示。
 *
 * @param context 应用上下文，用于弹 Toast 和显示 loading 弹窗
 * @param orderId 订单 ID
 * @param callback 支付结果回调，请求失败时传入 -1
 *
 * @see PayController.showLoadingWithTimeout 请求成功后的等待逻辑
 */
class OpenPayClickListener(
    private val context: Context,
    private val orderId: Long,
    private val callback: ((Int) -> Unit)?
) : BdAlertDialog.d {

    override fun a(view: View) {
        // Connectivity is checked through the application context. When offline, it returns before
        // any loading dialog is shown.
        if (!NetWorkUtils.isConnected(AppContextHolder.getContext())) {
            showToastById(context, R.string.net_error_msg)
            return
        }
        PayController.showLoadingDialog(context)
        // On success the loading dialog stays up and is handed to showLoadingWithTimeout. Only the
        // failure branch dismisses it and reports -1.
        RequestApi.requestById(orderId, {
            PayController.showLoadingWithTimeout(context, orderId, callback)
        }, {
            PayController.dismissLoadingDialog()
            showToastById(context, R.string.pay_fail)
            callback?.invoke(-1)
        })
    }
}
