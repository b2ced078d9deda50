/*
 * Routes newtts scheme calls to the speech layer and reports playback events back through a
 * listener. invoke checks the context, the entity and the inside-action rule, then dispatches by
 * path. Pause, stop and resume forward straight to TtsManager, while play parses a JSON params
 * string and chooses between continuous and single playback. Voice settings come from
 * buildSpeakParams, which prefers a character source from the SDK delegate. The playback callback
 * objects receive this dispatcher, and the send*Event methods wrap payloads in TTSPlayEvent for
 * listener, so listener must be set before play for events to arrive.
 */
package app.tts

import android.content.Context
import app.link.bridge.LoggerLocator
import app.scheme2.AudioSchemeChecks
import app.tts.ugc.TTSUgcOnlineModel
import com.baidu.newapp.tts.TTSManifest
import com.baidu.newapp.tts.TTSManifest.Params.VoiceSpeed
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException
import org.json.JSONObject
import tts.TTSPlayEvent

/**
 * Dispatcher for the `newtts` scheme namespace: `play`, `pause`, `stop` and `resume`.
 *
 * For `play` with playMode "1" and a ttsAction other than "onlyOne", text is spoken continuously
 * under an identifier via [ContinuousAudioManager]: "start" begins playback, any other action
 * appends text, and "end" marks the last part.
 */
class TtsDispatcher : UnitedSchemeBaseDispatcher() {

    @JvmField
    var listener: TtsResultCallback? = null

    override fun getDispatcherName(): String = "newtts"

    /**
     * There are no sub-dispatchers, so every path is handled inside invoke.
     */
    override fun getSubDispatcher(path: String?): Nothing? = null

    /**
     * Returns false without calling the callback when the context or entity is null or the
     * inside-action check fails.
     */
    override fun invoke(context: Context?, scheme: UnitedSchemeEntity?, callback: CallbackHandler?): Boolean {
        if (context == null || scheme == null) return false
        if (!AudioSchemeChecks.checkInsideAction(scheme)) return false

        // An unrecognised path runs no handler and returns whatever checkKnownScheme decides.
        return when (scheme.getPath(false)) {
            "play" -> handlePlay(context, scheme, callback)
            "pause" -> handlePause(context, scheme, callback)
            "stop" -> handleStop(context, scheme, callback)
            "resume" -> handleResume(context, scheme, callback)
            else -> AudioSchemeChecks.checkKnownScheme(scheme)
        }
    }

    /**
     * Resume, stop and pause share one shape: they forward to TtsManager, set the scheme result
     * from a status-0 callback and report the call as handled.
     */
    fun handleResume(
        context: Context,
        scheme: UnitedSchemeEntity,
        callback: CallbackHandler?,
    ): Boolean {
        TtsManager.instance.resume(context)
        scheme.result = UnitedSchemeUtility.callCallback(callback, scheme, 0)
        return true
    }

    fun handleStop(
        context: Context,
        scheme: UnitedSchemeEntity,
        callback: CallbackHandler?,
    ): Boolean {
        // Both flags are passed as false; what they control lies in TtsManager.
        TtsManager.instance.stop(context, false, false)
        scheme.result = UnitedSchemeUtility.callCallback(callback, scheme, 0)
        return true
    }

    fun handlePause(
        context: Context,
        scheme: UnitedSchemeEntity,
        callback: CallbackHandler?,
    ): Boolean {
        TtsManager.instance.pause(context)
        scheme.result = UnitedSchemeUtility.callCallback(callback, scheme, 0)
        return true
    }

    /**
     * Returns false with no success callback on a missing params string, a missing identifier, a
     * non-current identifier or malformed JSON; every other path ends with the status-0 callback.
     */
    fun handlePlay(
        context: Context,
        scheme: UnitedSchemeEntity,
        callback: CallbackHandler?,
    ): Boolean {
        val paramsStr = scheme.getParams().get("params") as String?
        if (paramsStr.isNullOrEmpty()) {
            AudioSchemeChecks.handleEmptyParam(scheme, "params")
            return false
        }

        return try {
            val json = JSONObject(paramsStr)
            // Missing keys read as empty strings, so callback names that were not sent reach the
            // playback callbacks as "" rather than null.
            val webViewId = json.optString("", "")
            val completeCallback = json.optString("completeCallback", "")
            val progressCb = json.optString("progressCallback", "")
            val text = json.optString("text", "")
            val ttsAction = json.optString("ttsAction", "")
            val playMode = json.optString("", "")

            // For example, playMode "1" with ttsAction "start" begins a continuous run and "end"
            // appends its final text, while ttsAction "onlyOne" or any other playMode takes the
            // single-utterance branch.
            if (playMode == "1" && ttsAction != "onlyOne") {
                val identifier = json.optString("identifier", "")
                if (identifier.isNullOrEmpty()) {
                    AudioSchemeChecks.handleEmptyParam(scheme, "identifier")
                    return false
                }
                if (ttsAction == "start") {
                    val speakParams = buildSpeakParams(json)
                    ContinuousAudioManager.start(
                        context,
                        identifier,
                        text,
                        speakParams,
                        WebViewSpeechCallback(
                            this,
                            webViewId,
                            completeCallback,
                            progressCb,
                            text
                        )
                    )
                } else {
                    // Text under an identifier other than the current run is rejected with false
                    // and no callback, so a chunk from an older run cannot join a newer one.
                    if (!ContinuousAudioManager.isCurrentIdentifier(identifier)) return false
                    // Only ttsAction "end" marks the chunk as last; every other non-start action
                    // passes false.
                    ContinuousAudioManager.enqueue(text, (ttsAction == "end"))
                }
            } else {
                // The params are built even when the branch below does not use them, so
                // buildSpeakParams and any createSource call still run.
                val speakParams = buildSpeakParams(json)
                if (SdkHolder.INSTANCE.delegate.isAvailable(context)) {
                    LoggerLocator.getLogger().d(TAG, "")
                    // Report an interrupted completion right away instead of speaking
                    val utteranceId = app.tts.generateUtteranceId()
                    // The id is freshly made with generateUtteranceId because no playback ran to
                    // supply one.
                    sendCompleteEvent(webViewId, text, utteranceId, completeCallback, interrupt = true, error = false)
                } else {
                    LoggerLocator.getLogger().d(TAG, "")
                    // The callback is given this dispatcher, the request text and both callback
                    // names, tying later reports to this request.
                    TtsManager.instance.play(
                        context,
                        text,
                        speakParams,
                        WebViewPlayCallback(
                            this,
                            webViewId,
                            text,
                            progressCb,
                            completeCallback
                        )
                    )
                }
            }

            scheme.result = UnitedSchemeUtility.callCallback(callback, scheme, 0)
            true
        } catch (e: JSONException) {
            // Malformed params JSON is reported on the scheme, and the call returns false.
            AudioSchemeChecks.handleJsonException(scheme, e, "")
            false
        }
    }

    /**
     * A non-empty characterId asks the SDK delegate for a source. If a source comes back and the
     * request names an online model, the request's speakerId, mid and style overwrite it with
     * pitch "5" and NORMAL speed; otherwise the source is kept as returned, tone included. Without
     * a source, settings come straight from the request, so with no speed key,
     * VoiceSpeed.UNKNOWN.value is mapped through fromValue.
     */
    fun buildSpeakParams(json: JSONObject): SpeakParams? {
        val characterId = json.optString("characterId", "")
        val speakerId = json.optString("speakerId", "")
        val mid = json.optString("mid", "")
        val speed = json.optInt("speed", VoiceSpeed.UNKNOWN.value)
        // Style and tone stay null when their key is absent, so an unset value differs from an
        // empty one.
        val style = if (json.has("")) json.optString("", "") else null
        val tone = if (json.has("")) json.optString("", "") else null
        LoggerLocator.getLogger().d(
            TAG,
            "buildSpeakParams, characterId: $characterId, speakerId: $speakerId, mid: $mid, speed: $speed" + "$style$tone"
        )

        var result: SpeakParams? = null
        if (characterId.isNotEmpty()) {
            val personality = json.optString("personalities", "")
            result = SdkHolder.INSTANCE.delegate.createSource(characterId, personality)
        }

        if (result != null) {
            if (TTSUgcOnlineModel(mid, speakerId, style, 4).isOnlineModel()) {
                result.speakerId = speakerId
                result.mid = mid
                result.style = style
                result.pitch = "5"
                result.speed = VoiceSpeed.NORMAL
            }
        } else {
            // Reached both when characterId is empty and when createSource returned null; pitch
            // keeps its default of "5".
            result = SpeakParams(speakerId, mid, TTSManifest.Params.DEFAULT.fromValue(speed), style = style, tone = tone)
        }

        LoggerLocator.getLogger().d(TAG, "buildSpeakParams, result = $result")

        return result
    }

    fun sendProgressEvent(
        msgId: String,
        text: String,
        utteranceId: String,
        index: Int,
        progressCb: String,
    ) {
        // runCatching discards any exception from building the body or from the listener instead
        // of throwing it to the playback caller.
        runCatching {
            val body = JSONObject().apply {
                put("", msgId)
                put("text", text)
                put("utteranceId", utteranceId)
                put("index", index)
            }
            // Progress events use type 1 and carry the progressCallback name with the index.
            listener?.onResult(TTSPlayEvent(1, progressCb, body))
        }
    }

    fun sendCompleteEvent(
        msgId: String,
        text: String,
        utteranceId: String,
        onCompleteCb: String?,
        interrupt: Boolean,
        error: Boolean,
    ) {
        runCatching {
            val body = JSONObject().apply {
                put("", msgId)
                put("text", text)
                put("utteranceId", utteranceId)
                // The flags are sent as the strings "1" and "0", not as JSON booleans.
                put("interrupt", if (interrupt) "1" else "0")
                put("error", if (error) "1" else "0")
            }
            // A null onCompleteCb is passed to TTSPlayEvent unchanged.
            listener?.onResult(TTSPlayEvent(2, onCompleteCb, body))
        }
    }

    /**
     * Like sendCompleteEvent but with type 3, interrupt and error fixed at "0", and an added pause
     * flag of "1".
     */
    fun sendPauseEvent(
        msgId: String,
        text: String,
        utteranceId: String,
        onCompleteCb: String?,
    ) {
        runCatching {
            val body = JSONObject().apply {
                put("", msgId)
                put("text", text)
                put("utteranceId", utteranceId)
                put("interrupt", "0")
                put("error", "0")
                put("pause", "1")
            }
            listener?.onResult(TTSPlayEvent(3, onCompleteCb, body))
        }
    }

    companion object {
        /**
         * Log tag for every log line in this dispatcher.
         */
        private const val TAG = "newapp-TTS"
    }
}
