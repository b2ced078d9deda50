/*
 * Holds one TTS playback event, made of a type, an H5 callback string and a JSON payload, with
 * value equality over all three.
 */
package tts

import org.json.JSONObject

class TTSPlayEvent(
        val eventType: Int,
        val h5Callback: String?,
        val eventParams: JSONObject?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TTSPlayEvent) return false

        if (eventType != other.eventType) return false
        if (h5Callback != other.h5Callback) return false
        // JSONObject does not override equals, so payloads match only when they are the same
        // instance.
        if (eventParams != other.eventParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType
        // Null fields hash as 0; for example, type 2 with both fields null gives 31*(31*2) = 1922.
        result = 31 * result + (h5Callback?.hashCode() ?: 0)
        result = 31 * result + (eventParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TTSPlayEvent(eventType=$eventType, h5Callback=$h5Callback, eventParams=$eventParams)"
    }

    companion object TtsEventDefaults {
    }
}
