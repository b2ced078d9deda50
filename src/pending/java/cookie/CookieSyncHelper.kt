/*
 * Implements the account module's cookie callback on top of the webkit SDK's CookieManager and
 * CookieUtils. setSessionCookies builds a CookieSpec whose filter forwards each write to
 * CookieUtils.forceSetCookie, with a session type taken from funcName. It then hands the spec to
 * the registered CookieFilter. Reads parse the manager's cookie header string. Syncing either
 * posts a CookieSyncTask to the elastic executor or flushes CookieSyncManager directly.
 */
package cookie

import app.cookie.CookieFilter
import app.cookie.CookieSpec
import com.baidu.webkit.sdk.CookieSyncManager
import web.cookie.CookieUtils
import kotlin.jvm.JvmStatic

class CookieSyncHelper : com.baidu.android.app.account.CookieSyncCallback {
    override fun setCookie3(url: String?, value: String?) {
        com.baidu.webkit.sdk.CookieManager.getInstance().setCookie(url, value)
    }

    override fun setSessionCookies(
        name: String?,
        value: String?,
        path: String?,
        domain: String?,
        expiry: String?,
        funcName: String,
        sync: Boolean,
    ) {
        // If the service locator has no CookieFilter, nothing is written.
        val helper = ui.ServiceLocator.get(CookieFilter.Companion.getServiceReference()) as CookieFilter? ?: return
        val cookieSpec = CookieSpec().apply {
            this.name = name
            this.value = value
            this.path = path
            this.domain = domain
            this.expiry = expiry
            val sessionType = toSessionType(funcName)
            this.filter = { cookieName, cookieValue, doSync ->
                CookieUtils.forceSetCookie(cookieName, cookieValue, doSync, sessionType)
            }
        }
        // The sync flag only chooses write order through the type, 2 when set and 1 otherwise;
        // matches itself is always told not to sync.
        helper.matches(cookieSpec, false, if (sync) 2 else 1)
    }

    override fun syncCookiesAsync() {
        com.baidu.searchbox.elasticthread.ExecutorUtilsExt.postOnElastic(
            CookieSyncTask(),
            "Cookie_Sync",
            0,
        )
    }

    override fun setCookieWithSession(name: String?, value: String?, sync: Boolean, type: String?) {
        // A null type skips the write entirely.
        type?.let {
            CookieUtils.forceSetCookie(name, value, sync, toSessionType(type))
        }
    }

    override fun getCookie(url: String?, name: String?): String? {
        val manager = com.baidu.webkit.sdk.CookieManager.getInstance() ?: return null
        val cookie = manager.getCookie(url)
        if (!android.text.TextUtils.isEmpty(cookie)) {
            val split = cookie.split(";").toTypedArray()
            for (part: String in split) {
                // Only parts that split into exactly two pieces are compared, so "k=v" yields v
                // for name k, while "k" or "k=v=w" is passed over.
                val nameValue = part.trim { it <= ' ' }.split("=").toTypedArray()
                if (nameValue.size == 2 && android.text.TextUtils.equals(name, nameValue[0])) {
                    return nameValue[1]
                }
            }
        }
        return null
    }

    override fun initWebkit() {
        val context = appcontext.AppContextHolder.get()
        com.baidu.searchbox.ng.browser.init.BlinkInitHelper.getInstance(context).initBWebkit()
    }

    /**
     * The three known session names pass through unchanged; any other name collapses to the same
     * fallback value.
     */
    private fun toSessionType(type: String): String {
        return when (type) {
            "Clear_Set_Session" -> "Clear_Set_Session"
            "Box_Session" -> "Box_Session"
            "Set_Session" -> "Set_Session"
            else -> ""
        }
    }

    companion object {
        /**
         * Only delegates to flushCookies.
         */
        @JvmStatic
        fun syncCookies() {
            flushCookies()
        }

        @JvmStatic
        fun flushCookies() {
            val cookieSyncManager = CookieSyncManager.getInstance()
            cookieSyncManager.sync()
        }
    }
}
