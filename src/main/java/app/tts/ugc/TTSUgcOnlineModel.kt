/*
 * Wraps a model record whose audioCtrl JSON is parsed once, at construction, into a private online
 * mid that isOnlineModel then checks. Equality, hashing and text form use the four constructor
 * properties but not the parsed mid. The properties are var, so changing audioCtrl or mid after
 * construction leaves the parsed mid as it was.
 */
package app.tts.ugc

import org.json.JSONObject

class TTSUgcOnlineModel(
    var mid: String,
    var speakerId: String,
    var audioCtrl: String?,
    var modelStatusV2: Int,
) {

    private lateinit var onlineMid: String

    init {
        // A null or unparsable audioCtrl throws and lands in the catch, and a missing "mid" key
        // makes optString return an empty string, so in both cases onlineMid is empty and
        // isOnlineModel returns false.
        try {
            onlineMid = JSONObject(audioCtrl).optString("mid")
        } catch (_: Throwable) {
            onlineMid = ""
        }
    }

    /**
     * True only when all five tests pass: the parsed mid is non-empty and equals mid, speakerId is
     * non-empty, modelStatusV2 is exactly 4, and mid starts with 10298, the same value sent as pid
     * by the record dispatcher.
     */
    fun isOnlineModel() = onlineMid.isNotEmpty() && onlineMid == mid
            && speakerId.isNotEmpty() && modelStatusV2 == 4
            && mid.startsWith("10298")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TTSUgcOnlineModel) return false
        if (mid != other.mid) return false
        if (speakerId != other.speakerId) return false
        if (audioCtrl != other.audioCtrl) return false
        if (modelStatusV2 != other.modelStatusV2) return false

        return true
    }

    /**
     * Combines the same four properties that equals compares, with a null audioCtrl counting as 0,
     * so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = mid.hashCode()
        result = 31 * result + speakerId.hashCode()
        result = 31 * result + (audioCtrl?.hashCode() ?: 0)
        result = 31 * result + modelStatusV2
        return result
    }

    override fun toString(): String {
        return "TTSUgcOnlineModel(mid=$mid, speakerId=$speakerId, audioCtrl=$audioCtrl, modelStatusV2=$modelStatusV2)"
    }

}
