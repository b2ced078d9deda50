/*
 * For each TTS play result, runs a page JavaScript callback through the container, calling the
 * event's h5Callback with its eventParams.
 */
package app.browser

import app.tts.TtsResultCallback
import tts.TTSPlayEvent

/**
 * onResult(TTSPlayEvent) 构造 javascript:h5Callback(params) 执行
 */
internal class WebEventListener(private val controller: BrowserContainerImpl) : TtsResultCallback {
    private val functionNamePattern = Regex("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$")
    override fun onResult(event: TTSPlayEvent) {
        // A null h5Callback ends handling at once.
        val callback: String = event.h5Callback ?: return
        // Runs only for a dotted identifier with non-null params; for example, "cb" with params
        // {"a":1} yields javascript:cb({"a":1}).
        if (callback.isNotEmpty() && functionNamePattern.matches(callback) && event.eventParams != null) {
            val script = "javascript:" + callback + "(" + event.eventParams + ")"
            controller.loadJavaScript(script)
        }
    }
}
