/*
 * Drives the payment flow: payWithProtocolCheck checks the network and may show a protocol dialog,
 * startOrderPay shows a loading dialog and creates an order through OrderApi, and startSdkPay or
 * requestSdkInfo hand Bundles to a PayClient built from preferences. The loading dialog is shared
 * state, stored by showLoading in loadingDialogRef and closed through it by dismissLoading. Status
 * queries suspend until OrderApi callbacks resume them, and launchPayLoop runs one query on a
 * main-thread scope.
 */
package app.pay

import com.wantalk.dralatec.R

import android.content.Context
import api.OrderApi
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.searchbox.ui.UniversalLoadingDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import listener.EmptyCheckoutResultListener
import listener.PayEventListener
import listener.PayPanelListener
import model.OrderInfo
import model.OrderRequest
import org.json.JSONObject
import paysdk.PayClient
import prefs.PreferenceUtils
import runtime.AppContextHolder
import toast.ToastUtils
import util.NumberUtils

/**
 * 支付流程：协议确认 → 创建订单 → 拉起 SDK 支付 → 查询订单状态。
 *
 * [buildPayConfig]：构建支付 SDK 客户端。
 * [showAlertDialog]：显示带默认文案的确认对话框。
 * [startOrderPay]：显示加载框并创建订单。
 * [showLoading]：显示支付加载框，可由 [dismissLoading] 关闭。
 * [payWithProtocolCheck]：网络检测 + 协议校验，再发起支付。
 * [queryAfterDelay]：延迟后查询订单状态。
 */
object PayFlow {

    @JvmField
    var loadingDialogRef: WeakReference<UniversalLoadingDialog>? = null

    /** 构建 SDK 客户端：环境（2 为线下，1 为线上）、调试开关、账户信息提供者。 */
    fun buildPayConfig(): PayClient {
        // Both flags default to false, so without saved settings the client targets the online
        // environment with debugging off.
        val isOffLine = PreferenceUtils.getDefault().getBoolean("pay_setting_off_line", false)
        val isDebug = PreferenceUtils.getDefault().getBoolean("pay_setting_debug", false)

        // A new client is built on every call, so a change to either setting applies to the next
        // payment or request.
        return PayClient.Builder()
            .context(AppContextHolder.getAppContext())
            .environment(if (isOffLine) 2 else 1)
            .debug(isDebug)
            .accountProvider(AccountProvider())
            .build()
    }

    /** 弹出对话框，缺省文案使用默认字符串。 */
    fun showAlertDialog(
        context: Context,
        data: JSONObject?,
        productLineId: Long,
        onComplete: ((Any) -> Unit)?,
    ) {
        // optString gives an empty string for a missing key, so isNullOrEmpty covers a null data
        // object, an absent key and an empty value alike; for example {"title":""} falls back to
        // the default title.
        var title = data?.optString("title")
        if (title.isNullOrEmpty()) {
            title = context.getString(R.string.alert_default_title)
        }
        var message = data?.optString("msg")
        if (message.isNullOrEmpty()) {
            message = context.getString(R.string.alert_default_msg)
        }
        var positiveText: CharSequence? = data?.optString("okButton")
        if (positiveText.isNullOrEmpty()) {
            positiveText = context.getString(R.string.alert_default_ok)
        }
        var negativeText: CharSequence? = data?.optString("cancelButton")
        if (negativeText.isNullOrEmpty()) {
            negativeText = context.getString(R.string.alert_default_cancel)
        }
        // Only the positive button receives productLineId and onComplete, through
        // SubscribeClickListener; the negative button gets an EmptyClickListener.
        BdAlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setStyle(1)
            .addButton(BdAlertDialog.ButtonItem(positiveText,
                SubscribeClickListener(context, productLineId, onComplete)))
            .addButton(BdAlertDialog.ButtonItem(negativeText,
                R.color.tail_common_dialog_btn_text_color, true,
                R.id.bd_alert_dialog_btn_id,
                EmptyClickListener()))
            .create()
            .show()
    }

    /** 显示加载框并创建订单。 */
    fun startOrderPay(
        context: Context,
        map: Map<String, String>,
        onComplete: ((Any) -> Unit)?,
    ) {
        val request = OrderRequest()
        // A missing key yields 0 directly; a present value goes through NumberUtils.parseLong with
        // 0L passed as its fallback.
        request.totalAmount = map["totalAmount"]?.let { NumberUtils.parseLong(it, 0L) } ?: 0L
        request.count = map["count"]?.let { NumberUtils.parseLong(it, 0L) } ?: 0L
        request.productId = map["productId"]?.let { NumberUtils.parseLong(it, 0L) } ?: 0L
        request.setProductName(map["productName"] ?: "")
        request.setSource(map["source"] ?: "")

        // Shown before createOrder starts; showLoading disables the back key and outside touches,
        // so the dialog stays up until dismissLoading closes it.
        showLoading(context)

        OrderApi.createOrder(request,
            OrderSubmitHandler(context, map, onComplete),
            PayErrorHandler(context))
    }

    /** 关闭支付加载框。 */
    fun dismissLoading() {
        // Does nothing if no dialog was shown or it was already collected; the reference itself is
        // never cleared here.
        loadingDialogRef?.let {
            it.get()?.dismiss()
        }
    }

    /** 弹出加载对话框（不可取消）。 */
    fun showLoading(context: Context) {
        val dialog = UniversalLoadingDialog.createDialog(context, R.string.paying)
        dialog.setCancelWhenBackKey(false)
        dialog.setCancelWhenTouchOutside(false)
        // Replaces any earlier reference, so dismissLoading can only reach the dialog from the
        // latest call.
        loadingDialogRef = WeakReference(dialog)
        dialog.show()
    }

    /** 网络检测 + 协议校验，再触发订单创建。 */
    fun payWithProtocolCheck(
        context: Context,
        payInfos: Map<String, String>,
        onDismiss: (() -> Unit)?,
        onComplete: ((Any) -> Unit)?,
    ) {
        // Without a connection a toast is shown and neither onDismiss nor onComplete is called.
        if (!NetWorkUtils.isConnected(AppContextHolder.getAppContext())) {
            ToastUtils.show(context, R.string.network_error)
            return
        }
        // Only the exact string "0" shows the protocol dialog; a missing key or any other value
        // goes straight to order creation.
        if (payInfos["isCheckProtocol"] == "0") {
            showProtocolDialog(context, payInfos, onDismiss, onComplete)
        } else {
            startOrderPay(context, payInfos, onComplete)
        }
    }

    /** 延迟后查询一次订单状态。 */
    suspend fun queryAfterDelay(orderId: Long, waitTime: Long = 0): Any {
        // With the default waitTime of 0 the query starts without waiting.
        delay(waitTime)
        // Both OrderApi callbacks get the continuation, and the coroutine stays suspended until
        // one of them resumes it; the resumed value becomes the return value.
        return suspendCancellableCoroutine<Any> { continuation ->
            OrderApi.queryStatus(orderId,
                StatusResumeCallback(continuation),
                FailureResumeCallback(continuation))
        }
    }

    /** 在主线程作用域中查询订单状态，拿到结果后回调，失败时提示。 */
    fun launchPayLoop(
        context: Context,
        orderId: Long,
        onComplete: (Any) -> Unit,
    ) {
        // A fresh MainScope per call, cancelled in finally, so each query's scope ends with its
        // own coroutine.
        val scope = MainScope()
        // finished becomes true only after the query returns, so any exception or cancellation
        // from queryAfterDelay leaves it false and shows the network-error toast; the exception is
        // not caught here.
        var finished = false
        scope.launch {
            try {
                val status = queryAfterDelay(orderId)
                finished = true
                onComplete(status)
            } finally {
                if (!finished) {
                    ToastUtils.show(context, R.string.network_error)
                }
                scope.cancel()
            }
        }
    }

    /** 延迟后查询一次订单状态（字符串 ID）。 */
    suspend fun queryAfterDelayByString(orderId: String, waitTime: Long = 0): Any {
        delay(waitTime)
        return suspendCancellableCoroutine<Any> { continuation ->
            OrderApi.queryStatusByString(orderId,
                ResumeOnStatusCode(continuation),
                ResumeOnFailure(continuation))
        }
    }

    /** 用订单信息拉起 SDK 支付（不显示收银台面板）。 */
    fun startSdkPay(
        context: Context,
        orderData: Map<String, String>,
        orderInfo: OrderInfo,
        onComplete: (Any) -> Unit,
    ) {
        // A null orderId becomes an empty string, and that same value goes to the Bundle and to
        // CancelRequestCallback.
        val orderId = orderInfo.orderId ?: ""
        val extras = android.os.Bundle()
        extras.putString("panelType", "NONE")
        extras.putString("chosenChannel", orderData["chosenChannel"])
        extras.putString("orderId", orderId)
        extras.putString("payOrderId", orderInfo.payOrderId)
        // Numeric fields are turned into strings because every value in this Bundle is put with
        // putString.
        extras.putString("totalAmount", orderInfo.totalAmount.toString())
        extras.putString("timestamp", orderInfo.timestamp)
        extras.putString("dealId", orderInfo.dealId.toString())
        extras.putString("appKey", orderInfo.appKey)
        extras.putString("orderInfoUrl", orderInfo.orderInfoUrl)
        extras.putString("tradeToken", orderInfo.tradeToken)
        extras.putString("nativeAppId", orderInfo.nativeAppId)
        buildPayConfig().pay(AppContextHolder.getAppContext(), extras,
            PayEventListener(),
            EmptyCheckoutResultListener(),
            PayPanelListener(),
            null,
            CancelRequestCallback(context, onComplete, orderId))
    }

    /** 把请求参数转成 Bundle 交给 SDK。 */
    fun requestSdkInfo(
        requestInfo: Map<String, String>,
        onResult: ((Any, Any?) -> Unit)?,
    ) {
        val extras = android.os.Bundle()
        // Each entry is copied as a string under its own key; an empty map gives an empty Bundle.
        for (entry in requestInfo.entries) {
            extras.putString(entry.key, entry.value)
        }
        buildPayConfig().request(extras, StringCallbackAdapter(onResult))
    }

    /** 弹出协议确认对话框。 */
    private fun showProtocolDialog(
        context: Context,
        map: Map<String, String>,
        onDismiss: (() -> Unit)?,
        onComplete: ((Any) -> Unit)?,
    ) {
        val json = JSONObject(map["protocolDialog"] ?: "")
        // Missing fields become empty strings via optString; unlike showAlertDialog, no default
        // texts are filled in here.
        val title = json.optString("title")
        val message = json.optString("msg")
        val confirm = json.optString("okButton")
        // Cancel is added first and confirm second; only DialogConfirmListener receives onDismiss,
        // the order data and onComplete, so any step after agreement starts from that listener.
        BdAlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setStyle(1)
            .addButton(BdAlertDialog.ButtonItem(
                context.getString(R.string.cancel),
                EmptyDialogClickListener()))
            .addButton(BdAlertDialog.ButtonItem(confirm,
                R.color.tail_common_dialog_btn_text_color, true,
                R.id.bd_alert_dialog_btn_id,
                DialogConfirmListener(onDismiss, context, map, onComplete)))
            .create()
            .show()
    }
}
