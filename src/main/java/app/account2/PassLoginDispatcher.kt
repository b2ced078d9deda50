/*
 * Handles the "passlogin" scheme by logging in with a username and password taken from the
 * scheme's parameters. invoke builds login parameters whose login URL carries both values, hands
 * them to the box account manager's combined login, and answers the scheme right away with result
 * 0. The later login outcome is reported through notifyLoginResult, which posts it to the scheme
 * callback under the same "passlogin" name that getDispatcherName returns.
 */
package app.account2

import android.content.Context
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.params.LoginParams
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import ui.ServiceLocator
import appcontext.AppContextHolder
import java.net.URLEncoder

class PassLoginDispatcher : UnitedSchemeBaseDispatcher() {

    private val subDispatchers: HashMap<String, String> = HashMap()

    @Override
    override fun dispatch(context: Context?, es: UnitedSchemeEntity?): Boolean {
        return super.dispatch(context, es)
    }

    @Override
    override fun invoke(context: Context?, es: UnitedSchemeEntity?, callback: CallbackHandler?): Boolean {
        val params = es?.getParams()
        val loginParams = LoginParams.Builder().build()
        loginParams.loginMode = 21
        // Each value is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c"; a missing parameter is
        // formatted as the text "null".
        loginParams.loginUrl = String.format(
            "http://autologin-test.example:8090/autologin/main.html?user=%s&password=%s&business=megep&osName=android",
            params?.get("username")?.let { URLEncoder.encode(it, "UTF-8") },
            params?.get("password")?.let { URLEncoder.encode(it, "UTF-8") }
        )
        // The cast throws if the locator returns null or another type.
        val boxAccountManager =
            ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager
        // Runs with the application context, not the caller's context.
        boxAccountManager.combineLogin(
            AppContextHolder.getAppContext(),
            loginParams,
            2,
            CombineLoginCallback(callback)
        )
        // The scheme is answered with 0 at once, before the login finishes; the real outcome
        // arrives later through the callback.
        es?.result = UnitedSchemeUtility.callCallback(callback, es, 0)
        return true
    }

    @Override
    override fun getDispatcherName(): String {
        return "passlogin"
    }

    @Override
    override fun getSubDispatcher(path: String?): Class<*>? {
        // No sub-paths are routed, so every call is handled by invoke.
        return null
    }

    companion object {
        @JvmStatic
        fun notifyLoginResult(handler: CallbackHandler?, result: Int) {
            // The result is sent as decimal text, e.g. -1 becomes "-1"; a null handler is skipped.
            handler?.handleSchemeDispatchCallback("passlogin", result.toString())
        }

        @JvmStatic
        fun notifyLogin(handler: CallbackHandler?, result: Int) {
            notifyLoginResult(handler, result)
        }
    }
}
