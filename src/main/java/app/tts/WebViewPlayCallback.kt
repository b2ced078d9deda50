package app.tts

import app.link.bridge.LoggerLocator
import app.speech.VoiceListener

/**
 * Adapts VoiceListener events for one text to WebView events. onStart sends a pause event because
 * TtsManager.pause reports through onStart.
 */
class WebViewPlayCallback(
    private val bridge: TtsDispatcher,
    private val webViewId: String,
    private val text: String,
    private val progressCallback: String,
    private val completeCallback: String
) : VoiceListener {

    override fun onError(utteranceId: String) {

    }

    override fun onStart(utteranceId: String) {
        bridge.sendPauseEvent(webViewId, text, utteranceId, completeCallback)
    }

    //进度更新
    override fun onAudioData(utteranceId: String, progress: Int, audioData: ByteArray?) {
        bridge.sendProgressEvent(webViewId, text, utteranceId, progress, progressCallback)
    }

    //播放完成
    override fun onResult(utteranceId: String, isInterrupt: Boolean, net: Boolean) {
        LoggerLocator.getLogger().d("newapp-TTS", "TTS端能力完成, isInterrupt: $isInterrupt, net: $net")
        bridge.sendCompleteEvent(webViewId, text, utteranceId, completeCallback, isInterrupt, net)
    }

    override fun getText(): String {
        return text
    }
}
