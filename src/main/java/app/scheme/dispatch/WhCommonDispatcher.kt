/*
 * Implements the "whCommon" dispatcher, whose only action, "login", registers an account login
 * listener and returns true without waiting. The callback name comes from the "loginCallback"
 * parameter, or else from that key inside the JSON "params" argument. It is held in a
 * Ref.ObjectRef shared with the listener. When a result arrives, LoginCallbackListener calls
 * onLoginResult, which builds a JSON reply and passes it to the handler under that name.
 */
package app.scheme.dispatch

import android.content.Context
import app.account.AccountServiceLocator
import app.scheme.dispatch2.EvriLixErrors
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WhCommonDispatcher : UnitedSchemeBaseDispatcher() {

    private fun buildLoginResult(isLogin: Boolean): String {
        val root = JSONObject()
        val data = JSONObject()
        try {
            // For errCode 0 the reply is {"status":"0","data":{"status":"1"}}. Other codes give a
            // data status of "0", and the outer status stays "0" in both cases.
            data.put("status", if (isLogin) "1" else "0")
            root.put("status", "0")
            root.put("data", data)
        } catch (t: Throwable) {
        }
        return root.toString()
    }

    private fun login(ctx: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        val loginCallback = Ref.ObjectRef<String>().apply {
            this.element = entity.getParam("loginCallback")
        }
        // The JSON fallback runs only when the direct parameter is null or empty. A parse failure
        // leaves the earlier value in place.
        if (loginCallback.element.isNullOrEmpty()) {
            val paramsStr = entity.params?.get("params")
            if (paramsStr != null) {
                try {
                    loginCallback.element = JSONObject(paramsStr).optString("loginCallback")
                } catch (t: Throwable) {
                }
            }
        }
        // A new listener is registered on every login call.
        AccountServiceLocator.getInstance().registerLoginListener(LoginCallbackListener(handler, loginCallback, this))
        return true
    }

    override fun invoke(ctx: Context?, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        if (ctx == null || entity == null) return false
        val forParams = false
        return when (entity.getPath(forParams)) {
            "login" -> login(ctx, entity, handler)
            else -> EvriLixErrors.reportUnknownAction(entity)
        }
    }

    override fun getSubDispatcher(path: String?): Nothing? = null

    override fun getDispatcherName(): String = "whCommon"

    companion object {
        fun onLoginResult(handler: CallbackHandler?, loginCallback: Ref.ObjectRef<String>, dispatcher: WhCommonDispatcher, errCode: Int) {
            invokeLoginCallback(handler, loginCallback, dispatcher, errCode)
        }

        private fun invokeLoginCallback(handler: CallbackHandler?, loginCallback: Ref.ObjectRef<String>, dispatcher: WhCommonDispatcher, errCode: Int) {
            // Without a handler, the result is dropped.
            if (handler != null) {
                val callbackId = loginCallback.element
                val result = dispatcher.buildLoginResult(isLogin = errCode == 0)
                handler.handleSchemeDispatchCallback(callbackId, result)
            }
        }
    }
}
