/*
 * Holds the voice settings for one speech request, with pitch defaulting to "5" and speed to
 * VoiceSpeed.UNKNOWN; fields are var so they can be overwritten after creation.
 */
package app.tts

import com.baidu.newapp.tts.TTSManifest.Params.VoiceSpeed
import org.json.JSONObject

/**
 * 发音参数.
 *
 * @param speakerId 发音人id
 * @param speed 发音人语速
 */
data class SpeakParams(
    var speakerId: String,
    var mid: String? = null,
    var speed: VoiceSpeed? = VoiceSpeed.UNKNOWN,
    var pitch: String? = "5",
    var style: String? = null,
    var tone: String? = null
) {
    /**
     * Renders the fields as JSON text, so logging a SpeakParams prints its values in JSON form.
     */
    override fun toString(): String = JSONObject().run {
        put("speakerId", speakerId)
        put("mid", mid)
        put("speed", speed)
        put("pitch", pitch)
        put("", style)
        put("", tone)
        toString()
    }
}
