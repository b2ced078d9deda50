package app.audio

import app.log.Logger
import app.tts.PlayCallback
import app.tts.TtsEvent

private const val TAG = "NewTTS"

class TtsSchemeDispatcher {
    companion object

    interface PlayListener {
        fun onStatus(event: TtsEvent)
    }

    /**
     * Adapts SpeechPlayer playback events to the host's notify methods, tagged with the web view
     * id and callback names.
     */
    class WebPlayCallback(
        private val host: TtsSchemeDispatcher,
        private val webViewId: String,
        override val text: String,
        private val completeCallback: String,
        private val progressCallback: String
    ) : PlayCallback {
        override fun onComplete(isInterrupt: Boolean, net: Boolean) {
            Logger.getInstance().d(TAG, "TTS端能力完成, isInterrupt: $isInterrupt, net: $net")
            // Restores the character's speaker and playback parameters before the host is told
            // playback ended.
            SpeechPlayer.applySpeaker()
            host.notifyStatus(webViewId, text, completeCallback, isInterrupt, net)
        }

        override fun onPause() {
            host.notifyPaused(webViewId, text, completeCallback)
        }

        override fun onProgress(progress: Int) {
            host.notifyProgress(webViewId, text, progress, progressCallback)
        }
    }
}
