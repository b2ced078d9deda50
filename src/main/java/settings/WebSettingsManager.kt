/*
 * Applies one fixed set of web settings through a single shared instance; a null settings object
 * is skipped.
 */
package settings

import com.baidu.webkit.sdk.WebSettings

/** The settings every page the app renders shares. */
class WebSettingsManager private constructor() {
    fun applySettings(settings: WebSettings?) {
        settings ?: return
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setDatabaseEnabled(true)
        settings.setLoadsImagesAutomatically(true)
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        // Text zoom is a percentage, so 100 renders text at its unscaled size.
        settings.setTextZoom(100)
        // Lets media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false)
    }

    companion object {
        private val instance = WebSettingsManager()

        @JvmStatic
        fun getInstance(): WebSettingsManager = instance
    }
}
