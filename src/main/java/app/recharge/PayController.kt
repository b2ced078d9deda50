/*
 * Drives the recharge and payment flows. pay checks the network and then either shows a protocol
 * confirmation dialog or creates an order straight away. showPanel loads a product list and hands
 * it to a panel starter. Payment calls go through a PayConfig that createPayConfig builds fresh
 * from stored settings, used by both startNativePanel and sendPanelRequest. The object holds weak
 * references to the latest loading dialog and recharge popup, so each dismiss method closes only
 * the most recent one. The two suspend queries wait an optional delay, then bridge callback-based
 * requests into coroutines.
 */
package app.recharge

import com.wantalk.dralatec.R

import android.content.Context
import android.os.Bundle
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.searchbox.ui.UniversalLoadingDialog
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import app.config.ConfigStore
import app.device.parseLongOrDefault
import app.pay.AlipayAgreementSigner
import app.pay.EntrustWebLauncher
import app.pay.PayChannelRouter
import app.ui.util.showToast as showToastById
import app.ui.util.showToast as showToastByIdWithDuration
import recharge.IapPurchaseInfo
import recharge.PayOrder
import recharge.RechargeProduct
import request.RequestApi
import request.RequestHelper
import paysdk.PayConfig
import appcontext.AppContextHolder

object PayController {

    /**
     * Weak references keep this singleton from holding a dialog or its Context alive; each show
     * call replaces the previous reference.
     */
    private var loadingDialogRef: WeakReference<UniversalLoadingDialog>? = null
    private var panelDialogRef: WeakReference<CoinRechargePopup>? = null

    fun startNativePanel(
        context: Context,
        params: Map<String, String>,
        source: String,
        panelData: PayOrder,
        callback: ((Int) -> Unit)?
    ) {
        // A missing order id becomes an empty string, and that same value goes both into the
        // bundle and to the result callback.
        val orderId = panelData.orderId ?: ""
        // The panel type is fixed, and only the channel comes from the caller's params; a missing
        // chosenChannel is stored as null.
        val panelType = "NONE"

        val panelParams = Bundle().apply {
            putString("panelType", panelType)
            putString("chosenChannel", params["chosenChannel"])
            putString("orderId", orderId)
            putString("payOrderId", panelData.payOrderId)
            // Numeric fields are stored as their toString text, since every entry in this bundle
            // is a string.
            putString("totalAmount", panelData.totalAmount.toString())
            putString("timestamp", panelData.timestamp)
            putString("dealId", panelData.dealId.toString())
            putString("appKey", panelData.appKey)
            putString("orderInfoUrl", panelData.orderInfoUrl)
            putString("tradeToken", panelData.tradeToken)
            putString("nativeAppId", panelData.nativeAppId)
        }

        val payConfig = createPayConfig()
        // The SDK receives the application context, while the caller's context, orderId and source
        // go only to MonthlyPayRequestCallback.
        payConfig.startPay(
            AppContextHolder.getAppContext(),
            panelParams,
            PayChannelRouter(),
            AlipayAgreementSigner(),
            EntrustWebLauncher(),
            null,
            MonthlyPayRequestCallback(context, callback, orderId, source)
        )
    }

    /**
     * Both flags are read on every call, so a change in ConfigStore applies to the next config
     * built.
     */
    fun createPayConfig(): PayConfig {
        val config = ConfigStore.getInstance()
        val enableOfflineMode = config.getBoolean("pay_setting_off_line", false)
        val enableDebug = config.getBoolean("pay_setting_debug", false)

        // When the offline flag is set, mode 2 is used, otherwise mode 1; for example,
        // pay_setting_off_line=false gives mode 1.
        return PayConfig.PayConfigBuilder()
            .context(AppContextHolder.getAppContext())
            .mode(if (enableOfflineMode) 2 else 1)
            .debug(enableDebug)
            .authorInfo(AccountDataProvider())
            .build()
    }

    fun buildPayParams(totalAmount: String): MutableMap<String, String> {
        // LinkedHashMap keeps the keys in insertion order, and only totalAmount varies between
        // calls.
        val params = LinkedHashMap<String, String>()
        params["nativeAppId"] = "YOUR_NATIVE_APP_ID"
        params["appKey"] = "YOUR_APP_KEY"
        params["channelSource"] = "INNER_NA"
        params["dealId"] = "YOUR_DEAL_ID"
        params["totalAmount"] = totalAmount
        return params
    }

    fun buildCategoryParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        // Category code sent with the product-list request in showPanel.
        params["category"] = 2001
        return params
    }

    fun showPayTipDialog(
        context: Context,
        dialogInfo: JSONObject?,
        timeoutMs: Long,
        callback: ((Int) -> Unit)?
    ) {
        // Each text falls back to a default string when missing or empty
        var title: String? = dialogInfo?.optString("title")
        // optString returns an empty string for an absent key, and a null dialogInfo gives null;
        // isNullOrEmpty covers both cases.
        if (title.isNullOrEmpty()) {
            title = context.getString(2131559118)
        }
        var msg: String? = dialogInfo?.optString("msg")
        if (msg.isNullOrEmpty()) {
            msg = context.getString(2131559114)
        }
        var okButton: CharSequence? = dialogInfo?.optString("okButton")
        if (okButton.isNullOrEmpty()) {
            okButton = context.getString(2131559116)
        }
        var cancelButton: CharSequence? = dialogInfo?.optString("cancelButton")
        if (cancelButton.isNullOrEmpty()) {
            cancelButton = context.getString(2131559115)
        }

        // The confirm button passes the timeout and callback to OpenPayClickListener; the cancel
        // button's listener takes no arguments.
        BdAlertDialog.a(context)
            .l(title)
            .f(msg)
            .g(1)
            .b(BdAlertDialog.b(okButton, 2131101112, true, 2131362095, OpenPayClickListener(context, timeoutMs, callback)))
            .b(BdAlertDialog.b(cancelButton, 2131101129, true, 2131363496, DoNothingClickListener()))
            .a().show()
    }

    fun sendPanelRequest(requestInfo: Map<String, String>, callback: ((Int, String?) -> Unit)?) {
        val params = Bundle()
        // Every map entry is copied as a string extra.
        for ((key, value) in requestInfo) {
            params.putString(key, value)
        }
        val payConfig = createPayConfig()
        payConfig.sendRequest(params, ResultCallbackAdapter(callback))
    }

    fun showProtocolDialog(
        context: Context,
        params: Map<String, String>,
        source: String,
        confirmCallback: (() -> Unit)?,
        callback: ((Int) -> Unit)?
    ) {
        val protocolJson = JSONObject(params["protocolDialog"] ?: "")
        // title, msg and okButton become empty strings when their keys are absent, because
        // optString is used.
        val title = protocolJson.optString("title")
        val msg = protocolJson.optString("msg")
        val okButton = protocolJson.optString("okButton")
        // This holder is shared by both button listeners and stays null when ext is absent, empty
        // or fails to parse.
        val extParams = Ref.ObjectRef<JSONObject?>()

        if (params["ext"]?.isNotEmpty() == true) {
            try {
                extParams.element = JSONObject(params["ext"]!!)
            } catch (e: JSONException) {
                // A malformed ext is only logged, and the dialog still shows with extParams left
                // null.
                e.printStackTrace()
            }
        }

        (BdAlertDialog.a(context)
            .l(title)
            .f(msg)
            .g(1))
            .b(BdAlertDialog.b(context.getString(R.string.cancel), 2131101112, true, 2131362095, CancelButtonClickListener(extParams)))
            .b(BdAlertDialog.b(okButton, 2131101129, true, 2131363496, ConfirmButtonClickListener(confirmCallback, context, params, source, callback, extParams)))
            .a().show()
    }

    fun showLoadingDialog(context: Context) {
        val loadingDialog = UniversalLoadingDialog.createDialog(context, 2131559785)
        // Neither the back key nor an outside touch can close it, so it stays up until
        // dismissLoadingDialog runs.
        loadingDialog.setCancelWhenBackKey(false)
        loadingDialog.setCancelWhenTouchOutside(false)
        loadingDialogRef = WeakReference(loadingDialog)
        loadingDialog.show()
    }

    fun dismissLoadingDialog() {
        // Does nothing if no loading dialog was shown or if it has already been collected.
        loadingDialogRef?.get()?.dismiss()
    }

    fun showPanelDialog(
        context: Context,
        products: List<RechargeProduct>,
        paymethod: List<PayModeInfo>,
        extraDisplay: JSONObject?,
        selectCallback: ((Int) -> Unit)?,
        confirmCallback: () -> Unit,
        payCancelledCallback: (() -> Unit)?
    ) {
        val popup = CoinRechargePopup(context)
        // The raw callbacks are wrapped in forwarder objects, and their method references become
        // the popup's callbacks.
        popup.selectCallback = IntCallbackForwarder(selectCallback)::onResult
        popup.dismissCallback = ForwardingAction(payCancelledCallback)::run
        popup.extraParams = extraDisplay
        // The reference is stored before showPanel, so dismissPanelDialog can reach this popup.
        panelDialogRef = WeakReference(popup)
        panelDialogRef?.get()?.showPanel(products, paymethod, confirmCallback)
    }

    fun dismissPanelDialog() {
        panelDialogRef?.get()?.dismiss()
    }

    /**
     * Waits delayMs, then suspends until one of the two adapters wrapping the continuation resumes
     * it; cancelling the caller's coroutine also cancels this wait.
     */
    suspend fun queryPayResult(payOrderId: Long, delayMs: Long = 0): Boolean {
        delay(delayMs)
        return suspendCancellableCoroutine { cont ->
            RequestApi.requestByIdWithResult(payOrderId, IntResultResumer(cont)::onResult, CancelCheckResumer(cont)::onResult)
        }
    }

    /**
     * Uses the same pattern as queryPayResult but looks the order up by its string id.
     */
    suspend fun queryOrderStatus(orderId: String, delayMs: Long = 0): Boolean {
        delay(delayMs)
        return suspendCancellableCoroutine { cont ->
            RequestApi.requestOrder(orderId, StatusThreeResumer(cont)::onResult, BoolFalseResumer(cont)::onResult)
        }
    }

    fun startPayOrder(
        context: Context,
        params: Map<String, String>,
        source: String,
        callback: ((Int) -> Unit)?
    ) {
        val purchaseInfo = IapPurchaseInfo()

        // A missing key yields 0, and a present value is parsed with 0 as its fallback.
        fun longOrDefault(key: String): Long {
            val raw = params[key] ?: return 0L
            return parseLongOrDefault(raw, 0L)
        }

        purchaseInfo.totalAmount = longOrDefault("totalAmount")
        purchaseInfo.count = longOrDefault("count")
        purchaseInfo.productId = longOrDefault("productId")
        purchaseInfo.productName = params["productName"] ?: ""
        purchaseInfo.source = params["source"] ?: ""

        // The loading dialog opens before the order request, and the handlers receive the context,
        // params, source and callback.
        showLoadingDialog(context)

        RequestApi.request(
            purchaseInfo,
            OrderInfoHandler(context, params, source, callback)::onOrderInfo,
            ErrorToastHandler(context)::onErrorInfo
        )
    }

    fun pay(
        context: Context,
        payInfos: MutableMap<String, String>,
        payFrom: String,
        confirmCallback: (() -> Unit)?,
        callback: ((Int) -> Unit)?
    ) {
        // When offline, a toast is shown and the method returns before any dialog or request.
        if (!NetWorkUtils.isConnected(AppContextHolder.getAppContext())) {
            showToastByIdWithDuration(context, R.string.item_list_network_failed_toast, true)
            return
        }
        // Only the exact string "0" asks for the protocol dialog; a missing key or any other value
        // creates the order at once.
        if (payInfos["isCheckProtocol"] == "0") {
            showProtocolDialog(context, payInfos, payFrom, confirmCallback, callback)
        } else {
            startPayOrder(context, payInfos, payFrom, callback)
        }
    }

    fun showLoadingWithTimeout(context: Context, timeoutMs: Long, callback: ((Int) -> Unit)?) {
        // Each call creates its own MainScope and passes it to the job together with a BooleanRef
        // that starts false.
        val scope = MainScope()
        val isPaySuccess = Ref.BooleanRef()
        scope.launch {
            CancelMonthlyPayJob(isPaySuccess, timeoutMs, scope, context, callback).run()
        }
    }

    /**
     * panelCallback defaults to a new PayPanelLauncherImpl on each call and is passed to
     * ChargeMenuLoader with the other callbacks.
     */
    fun showPanel(
        context: Context,
        callback: ((Int) -> Unit)?,
        confirmCallback: (() -> Unit)? = null,
        payCancelledCallback: (() -> Unit)? = null,
        extraDisplay: JSONObject? = null,
        panelCallback: PaymentStarter = PayPanelLauncherImpl()
    ) {
        if (!NetWorkUtils.isConnected(AppContextHolder.getAppContext())) {
            showToastById(context, R.string.item_list_network_failed_toast)
        } else {
            // The loading dialog opens before the category request, and DismissOnErrorAction
            // handles the error path.
            showLoadingDialog(context)
            RequestHelper.request(
                buildCategoryParams(),
                ChargeMenuLoader(panelCallback, context, extraDisplay, callback, confirmCallback, payCancelledCallback)::onOrderListLoaded,
                DismissOnErrorAction::dismissOnError
            )
        }
    }
}
