package cookie

import app.cookie.CookieFilter
import app.cookie.CookieSpec

class BfeCookieManager : CookieFilter {
    companion object {
        private val schemes = arrayOf("http://", "https://")
    }

    override fun matches(config: CookieSpec, sync: Boolean, type: Int): Boolean {
        val context = appcontext.AppContextHolder.get()
        if (!com.baidu.searchbox.ng.browser.init.BlinkInitHelper.getInstance(context).isBlinkInitialized) {
            return false
        }
        if (com.baidu.searchbox.config.AppConfig.isDebug()) {
            android.util.Log.d(
                "BfeCookieManager",
                "SetT7Cookie: " + config.name + ", " + config.value + ", " +
                    config.path + ", " + config.domain + ", " + config.expiry + ", " + config.filter,
            )
        }
        for (scheme in schemes) {
            // The type decides in which order the two cookies are written.
            when (type) {
                1 -> {
                    config.filter?.invoke(scheme + config.name, config.expiry, false)
                    config.filter?.invoke(scheme + config.name, config.path, false)
                }

                2 -> {
                    config.filter?.invoke(scheme + config.name, config.path, false)
                    config.filter?.invoke(scheme + config.name, config.expiry, false)
                }
            }
        }
        // The global flush happens once, after both schemes have been written.
        if (sync) {
            android.webkit.CookieSyncManager.getInstance().sync()
        }
        return true
    }
}
