package app.url

import android.net.Uri
import android.os.Build
import appcontext.AppContextHolder

/**
 * Adds the app's common identity parameters (os name and version, app version) to request URLs,
 * leaving parameters the URL already has untouched.
 */
class UrlProcessor private constructor() {

    private val appVersion: String by lazy {
        val context = AppContextHolder.getAppContext()
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun processUrl(url: String): String {
        val uri = Uri.parse(url)
        // Only absolute http(s) URLs are requests to a server; anything else comes back as is.
        if (uri.scheme != "http" && uri.scheme != "https") {
            return url
        }
        val params = linkedMapOf(
            "osname" to "android",
            "osversion" to Build.VERSION.RELEASE.orEmpty(),
            "appversion" to appVersion
        )
        val builder = uri.buildUpon()
        params.forEach { (key, value) ->
            if (uri.getQueryParameter(key) == null) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build().toString()
    }

    /** The same common parameters go with every kind of request, whatever [type] it is. */
    fun processUrl(url: String, type: Int): String = processUrl(url)

    fun process(url: String): String = processUrl(url)

    /** The flag names a variant of the common parameters; the app has one set, which every flag gets. */
    fun processWithFlag(url: String, flag: Int): String = processUrl(url)

    companion object {
        private val instance = UrlProcessor()

        @JvmStatic
        fun getInstance(): UrlProcessor = instance
    }
}
