package app.browser

import app.tts.TtsResultCallback
import app.view2.BrowserContainer
import tts.TTSPlayEvent

/**
 * Hands the `newtts` playback events (progress, completion, pause) to the page's callback
 * function: `javascript:{h5Callback}({eventParams})`. Events without a callback name are dropped.
 */
class TtsDispatcherCallback(private val container: BrowserContainer) : TtsResultCallback {

    override fun onResult(ttsPlayEvent: TTSPlayEvent) {
        val callback = ttsPlayEvent.h5Callback
        if (callback.isNullOrEmpty()) {
            return
        }
        container.loadJs("javascript:$callback(${ttsPlayEvent.eventParams ?: "{}"})", null)
    }
}
