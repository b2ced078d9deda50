package webinit

import android.content.pm.ApplicationInfo
import android.webkit.CookieManager
import android.webkit.WebView
import appcontext.AppContextHolder

/**
 * Prepares the system web engine once per process: pages keep cookies, and debuggable builds
 * allow web content debugging.
 */
object WebInitHelper {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun init() {
        if (initialized) return
        initialized = true
        val context = AppContextHolder.getAppContext()
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        CookieManager.getInstance().setAcceptCookie(true)
    }
}
