/*
 * Handles newpay scheme requests. invoke checks the context, the entity and its source, then
 * routes on the entity path to one of four handlers or to the unknown-action branch. Each handler
 * writes a synchronous status into entity.result and returns true only after PayController
 * accepted the call without throwing. Later outcomes travel back asynchronously through small
 * reporter objects that wrap a result code into a JSON callback for the scheme caller.
 * showPaymentPannel instead signals completion to a Callback2, which is only reached if
 * setCallBack has set one.
 */
package app.evrilix

import android.content.Context
import app.device.parseLongOrDefault
import app.recharge.PayController
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * 新支付统一调度器
 *
 * 处理 newpay scheme 调度:
 * - showPaymentPannel: 显示支付面板
 * - startPay: 发起支付
 * - requestChannelList: 请求支付渠道列表
 * - cancelMonthlyPay: 取消连续包月
 */
class NewPayDispatcher : UnitedSchemeBaseDispatcher() {
    /**
     * Receives the completion signal from showPaymentPannel, via CompletionNotifier, once the
     * panel reports code 0.
     */
    interface Callback2 {
        fun onComplete()
    }

    /**
     * Panel callback that ignores every nonzero code and calls the dispatcher's callBack only for
     * 0. It reads callBack when the code arrives, so a Callback2 set after the panel opened is
     * still reached.
     */
    class CompletionNotifier(private val notifier: NewPayDispatcher) : (Int) -> Unit {
        fun report(code: Int) {
            if (code == 0) {
                notifier.callBack?.onComplete()
            }
        }

        override fun invoke(p1: Int) {
            report(p1)
        }
    }

    class CodeReporter(
        private val callbackHandler: CallbackHandler?,
        private val entity: UnitedSchemeEntity,
    ) : (Int) -> Unit {
        /**
         * Sends {"code": code} through the scheme callback. The wrapper is always given 0, and the
         * pay outcome lives only in the code field.
         */
        fun report(code: Int) {
            val result = JSONObject()
            result.put("code", code)
            val wrapped = UnitedSchemeUtility.wrapCallbackParams(result, 0)
            UnitedSchemeUtility.callCallback(callbackHandler, entity, wrapped)
        }

        override fun invoke(code: Int) {
            report(code)
        }
    }

    class CodeContentReporter(
        private val callbackHandler: CallbackHandler?,
        private val entity: UnitedSchemeEntity,
    ) : (Int, String?) -> Unit {
        /**
         * Like CodeReporter, but also adds content. A null content leaves out the content key,
         * because Android's JSONObject.put with a null value removes the mapping.
         */
        fun report(code: Int, content: String?) {
            val result = JSONObject()
            result.put("code", code)
            result.put("content", content)
            val wrapped = UnitedSchemeUtility.wrapCallbackParams(result, 0)
            UnitedSchemeUtility.callCallback(callbackHandler, entity, wrapped)
        }

        override fun invoke(code: Int, content: String?) {
            report(code, content)
        }
    }


    class StringCodeReporter(
        private val callbackHandler: CallbackHandler?,
        private val entity: UnitedSchemeEntity,
    ) : (Int) -> Unit {
        fun report(code: Int) {
            val result = JSONObject()
            // The code is sent as a string, so 1 becomes {"code":"1"} rather than the number 1
            // that CodeReporter sends.
            result.put("code", code.toString())
            val wrapped = UnitedSchemeUtility.wrapCallbackParams(result, 0)
            UnitedSchemeUtility.callCallback(callbackHandler, entity, wrapped)
        }

        override fun invoke(code: Int) {
            report(code)
        }
    }


    /**
     * Read by CompletionNotifier at report time. It stays null until setCallBack runs, and while
     * it is null, panel completions are dropped.
     */
    private var callBack: Callback2? = null
    /**
     * Handed unchanged to PayController.pay by startPay; null is passed on as is.
     */
    var payCallback: (() -> Unit)? = null

    fun setCallBack(callBack: Callback2) {
        this.callBack = callBack
    }

    override fun getDispatcherName(): String = "newpay"

    /**
     * There are no sub-dispatchers, so every action is handled inside invoke.
     */
    override fun getSubDispatcher(action: String?): Nothing? = null

    /**
     * 统一 invoke() 入口，按 action 分发
     */
    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        // A null context or entity returns false without touching entity.result. A failing
        // checkEntity returns false with the result it already set.
        if (context != null && entity != null && checkEntity(entity)) {
            return when (entity.getPath(false)) {
                "showPaymentPannel" -> showPaymentPanel(context, entity, callbackHandler)
                "startPay" -> startPay(context, entity, callbackHandler)
                "requestChannelList" -> requestChannelList(context, entity, callbackHandler)
                "cancelMonthlyPay" -> cancelMonthlyPay(context, entity, callbackHandler)
                else -> handleUnknownAction(entity)
            }
        }
        return false
    }

    /**
     * - 验证 source == "inside"
     * - 调用 getPath(false) 获取 action 路径
     */
    private fun checkEntity(entity: UnitedSchemeEntity): Boolean {
        // Only the source "inside" passes. Anything else gets result 401 before the path is looked
        // at.
        if (entity.getSource() != "inside") {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(401)
            return false
        }

        val action = entity.getPath(false)
        if (action.isEmpty()) {
            // Pure verification requests skip the invalid-scheme statistic but still get result
            // 202.
            if (!entity.isOnlyVerify) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.uri, "no action")
            }
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }

        return true
    }

    private fun showPaymentPanel(context: Context, entity: UnitedSchemeEntity, callbackHandler: CallbackHandler?): Boolean {
        try {
            // Ties the panel's completion to this dispatcher's callBack field.
            val callback = CompletionNotifier(this)
            PayController.showPanel(context, callback)
            // Result 0 only means showPanel returned without throwing; the real outcome arrives
            // later through the notifier.
            entity.result = UnitedSchemeUtility.wrapCallbackParams(0)
            return true
        } catch (e: Exception) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
        }
        return false
    }

    private fun startPay(context: Context, entity: UnitedSchemeEntity, callbackHandler: CallbackHandler?): Boolean {
        val paramsJson = entity.params["params"]

        // A missing or empty params value fails with 202 before any parsing.
        if (paramsJson.isNullOrEmpty()) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }

        try {
            val jo = JSONObject(paramsJson)
            val params = LinkedHashMap<String, String>()
            // Flattens the top-level JSON into strings with optString. For example,
            // {"a":1,"b":{"c":2}} becomes a="1" and b="{"c":2}". LinkedHashMap keeps the key
            // order.
            for (key in jo.keys()) {
                params[key] = jo.optString(key)
            }

            // The pay outcome reaches the scheme caller through CodeReporter as a numeric code.
            PayController.pay(context, params, "PAY_FROM_FE_SCHEME", payCallback,
                CodeReporter(callbackHandler, entity))

            entity.result = UnitedSchemeUtility.wrapCallbackParams(0)
            return true
        } catch (e: Exception) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
        }
        return false
    }

    private fun requestChannelList(context: Context, entity: UnitedSchemeEntity, callbackHandler: CallbackHandler?): Boolean {
        val paramsJson = entity.params["params"]

        if (paramsJson.isNullOrEmpty()) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }

        // Only JSONException is caught here. Any other exception from sendPanelRequest propagates
        // out of invoke.
        try {
            val jo = JSONObject(paramsJson)
            val params = LinkedHashMap<String, String>()
            for (key in jo.keys()) {
                params[key] = jo.optString(key)
            }

            // The channel list outcome comes back through CodeContentReporter with both code and
            // content.
            PayController.sendPanelRequest(params,
                CodeContentReporter(callbackHandler, entity))

            entity.result = UnitedSchemeUtility.wrapCallbackParams(0)
            return true
        } catch (e: JSONException) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
        }
        return false
    }

    private fun cancelMonthlyPay(context: Context, entity: UnitedSchemeEntity, callbackHandler: CallbackHandler?): Boolean {
        val paramsJson = entity.params["params"]

        if (paramsJson.isNullOrEmpty()) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }

        try {
            val jo = JSONObject(paramsJson)
            // optString yields an empty string for a missing productId, which is then parsed with
            // 0L as the default. optJSONObject yields null when dialog is absent or not an object,
            // and that null is passed on.
            val productId = jo.optString("productId")
            val dialogJo = jo.optJSONObject("dialog")

            // The dialog outcome is reported through StringCodeReporter, so the code arrives as a
            // string.
            PayController.showPayTipDialog(context, dialogJo,
                parseLongOrDefault(productId, 0L),
                StringCodeReporter(callbackHandler, entity))

            entity.result = UnitedSchemeUtility.wrapCallbackParams(0)
            return true
        } catch (e: Exception) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
        }
        return false
    }

    /**
     * Logs the unrecognized path and sets result 302. Returning false tells the caller the scheme
     * was not handled.
     */
    private fun handleUnknownAction(entity: UnitedSchemeEntity): Boolean {
        UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.uri, "unknown action")
        entity.result = UnitedSchemeUtility.wrapCallbackParams(302)
        return false
    }

    companion object
}
