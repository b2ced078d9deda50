package app.tts

import app.link.bridge.LoggerLocator

/**
 * Forwards PlayerListener events to the WebView named by webViewId. Both the pause event and the
 * completion event use completeCallback.
 */
class WebViewSpeechCallback(
    private val bridge: TtsDispatcher,
    private val webViewId: String,
    private val completeCallback: String,
    private val progressCallback: String,
    private val text: String
) :
    PlayerListener {

    //播放完成回调（consecutive play）
    override fun onStatusChanged(utteranceId: String, isInterrupt: Boolean, net: Boolean) {
        LoggerLocator.getLogger().d("newapp-TTS", "连续 TTS 播放完成, isInterrupt: $isInterrupt, net: $net")
        bridge.sendCompleteEvent(webViewId, text, utteranceId, completeCallback, isInterrupt, net)
    }

    //单步回调进度（consecutive play）
    override fun onEventReported(utteranceId: String, currentText: String, progress: Int) {
        bridge.sendProgressEvent(webViewId, currentText, utteranceId, progress, progressCallback)
    }

    //单步回调完成（consecutive play）
    override fun onMessageReceived(utteranceId: String, currentText: String) {
        bridge.sendPauseEvent(webViewId, currentText, utteranceId, completeCallback)
    }
}
