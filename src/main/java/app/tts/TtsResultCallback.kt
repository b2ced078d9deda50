package app.tts

import tts.TTSPlayEvent

/**
 * Receives one TTSPlayEvent per reported playback result.
 */
interface TtsResultCallback {

    fun onResult(ttsPlayEvent: TTSPlayEvent)

}
