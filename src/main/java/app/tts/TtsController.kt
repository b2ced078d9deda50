package app.tts

import android.content.Context
import app.speech.VoiceListener

/**
 * Playback of replies read aloud: one text at a time, or a continuous run of appended texts.
 */
interface TtsController {
    fun play(context: Context, query: String, params: SpeakParams?, callback: VoiceListener, continuousPlay: Boolean = false)

    fun appendText(text: String, params: SpeakParams?)

    fun getEngineVersion(): Int

    fun markContinuousEnd()

    fun pause(context: Context)

    fun resume(context: Context)

    fun stop(context: Context, isInterrupt: Boolean, net: Boolean)
}
