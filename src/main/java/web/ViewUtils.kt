package web

import android.webkit.WebSettings

/** Web view settings the app's pages share. */
object ViewUtils {
    /** Secure pages may load http pictures, not http scripts: the app's own server and its pictures are served over http too. */
    @JvmStatic
    fun mixedContentMode(): Int = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
}
