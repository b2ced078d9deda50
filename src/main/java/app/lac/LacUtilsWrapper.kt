/*
 * Sends text through the webview SDK's LAC interface, initializing it when needed. It returns null
 * when the interface is absent or not ready, and debug builds log each step.
 */
package app.lac

import com.baidu.searchbox.config.AppConfig
import com.baidu.webkit.sdk.ILACInterface
import com.baidu.webkit.sdk.Log
import com.baidu.webkit.sdk.WebViewFactory

object LacUtilsWrapper {

    private val DEBUG = AppConfig.isDebug()

    fun getLacInterface(): ILACInterface? {
        return WebViewFactory.getLACInterface()
    }

    fun cutString(input: String): String? {
        var result: String? = null

        val lacInterface = getLacInterface()
        if (DEBUG) {
            Log.d("LACUtilsWrapper", "lacInterface = $lacInterface")
        }

        if (lacInterface != null) {
            // stringCut is called only after initIfNeed reports ready; otherwise the result stays
            // null.
            val isLacReady = lacInterface.initIfNeed()
            if (DEBUG) {
                Log.d("LACUtilsWrapper", "lac - isLacReady = $isLacReady")
            }

            if (isLacReady) {
                result = lacInterface.stringCut(input)
            }
        }
        return result
    }
}
