/*
 * Handles "newtts" scheme calls from web pages and routes the play, pause, resume and stop paths
 * to SpeechPlayer. play reads a JSON "params" string and may update the character's personalities.
 * It then applies speaker, speed and optional control strings, and speaks unless the chat page is
 * hidden. Each play wraps the page's callback names in a WebPlayCallback, which turns
 * SpeechPlayer's completion, pause and progress into TtsEvent objects for the PlayListener set
 * through setCallback. Events use type 1 for progress, 2 for completion and 3 for pause, and are
 * dropped while no listener is set.
 */
package app.audio

import android.content.Context
import tts.TtsRuntimeHolder
import com.baidu.newapp.tts.TTSManifest.VoiceSpeed
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import scheme.SchemeUtils
import scheme.TtsEvent
import org.json.JSONException
import org.json.JSONObject
import logging.Logger
import app.log.Logger
import app.tts.PlayCallback
import app.tts.TtsEvent

private const val TAG = "NewTTS"

class TtsSchemeDispatcher : UnitedSchemeBaseDispatcher() {
    companion object

    interface PlayListener {
        fun onStatus(event: TtsEvent)
    }

    /**
     * Carries the web view id and JavaScript callback names of one play call; text is exposed
     * through PlayCallback.text for SpeechPlayer's log lines.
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
            // Restores the character's speaker and resets pitch and control strings before
            // notifying the page; speed is not reset.
            SpeechPlayer.applySpeaker()
            host.notifyStatus(webViewId, text, completeCallback, isInterrupt, net)
        }

        override fun onPause() {
            host.notifyPaused(webViewId, text, completeCallback)
        }

        override fun onProgress(progress: Int) {
            // Progress goes out under progressCallback, passed in notifyProgress's
            // completeCallback parameter.
            host.notifyProgress(webViewId, text, progress, progressCallback)
        }
    }


    /**
     * Null until setCallback runs; notify methods then drop their events.
     */
    private var callback: PlayListener? = null

    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        // A null context or entity, or an invalid entity, is rejected; any path other than the
        // four below goes to SchemeUtils.fallback.
        if (context == null || entity == null || !SchemeUtils.isValid(entity)) {
            return false;
        }
        when (entity?.getPath(false)) {
            "play" -> return play(context, entity, handler)
            "pause" -> return pause(context, entity, handler)
            "resume" -> return resume(context, entity, handler)
            "stop" -> return stop(context, entity, handler)
        }
        return SchemeUtils.fallback(entity)
    }

    override fun getDispatcherName(): String {
        return "newtts"
    }

    override fun getSubDispatcher(path: String?): Nothing? {
        return null
    }

    /**
     * 播放tts scheme
     */
    fun play(
        context: Context,
        entity: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        // Missing or empty params report the missing parameter and return false without calling
        // the page's callback.
        val params = entity.getParams()["params"] as String?
        if (params == null || params.isEmpty()) {
            SchemeUtils.missingParam(entity, "params")
            return false
        }
        try {
            val json = JSONObject(params)
            // Absent fields become "", and speed becomes UNKNOWN so SpeechPlayer falls back to
            // stored defaults.
            val webViewId = json.optString("webviewId", "")
            val progressCallback = json.optString("progressCallback", "");
            val completeCallback = json.optString("completeCallback", "");
            val text = json.optString("text", "")
            val characterId = json.optString("characterId", "")
            val speed = json.optInt("speed", VoiceSpeed.UNKNOWN.value)
            val speakerId = json.optString("speakerId", "")
            // Only runs when a characterId is given; personalities defaults to an empty string.
            if (characterId.isNotEmpty()) {
                TtsRuntimeHolder.ttsRuntime()
                    .setPersonalities(characterId, json.optString("personalities", ""))
            }
            SpeechPlayer.setPlayParams(speakerId, speed)

            // set control params
            val textCtrl = if (json.has("textCtrl")) json.optString("textCtrl", "") else null
            val audioCtrl = if (json.has("audioCtrl")) json.optString("audioCtrl", "") else null
            if (textCtrl != null || audioCtrl != null) {
                SpeechPlayer.setControlParams(textCtrl, audioCtrl)
            }

            // 聊天页面是否可见
            val chatPageHidden = TtsRuntimeHolder.ttsRuntime().chatPageHidden(context)
            // Speaker and speed were already applied above and stay on the synthesizer; the page
            // still gets a completion event with interrupt "1".
            if (chatPageHidden) {
                Logger.instance().debug("NewTTS", "聊天页面不可见，不可播放tts")
                // 这里仍然要调用notifyStatus，以回调playComplete事件
                notifyStatus(webViewId, text, completeCallback, true, false)
            } else {
                Logger.instance().debug("NewTTS", "页面可见，直接播放tts, speakerId: $speakerId, characterId: $characterId, speed: $speed, text: $text")
                SpeechPlayer.play(context, text, WebPlayCallback(this, webViewId, text, completeCallback, progressCallback))
            }
        } catch (e: JSONException) {
            // Malformed params log the error and return false without acknowledging the scheme
            // call.
            SchemeUtils.logError(entity, e, "playTTS")
            return false
        }
        // Code 0 only acknowledges the call; completion arrives later through PlayListener.
        entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity, 0)
        return true
    }

    fun pause(
        context: Context,
        entity: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        SpeechPlayer.pause(context)
        entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity, 0)
        return true;
    }

    fun resume(
        context: Context,
        entity: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        SpeechPlayer.resume(context)
        entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity, 0)
        return true;
    }

    fun stop(
        context: Context,
        entity: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        // A stop from the page reports interrupt "0" and error "0" to the playing callback.
        SpeechPlayer.stop(context, false, false)
        entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity, 0)
        return true;
    }

    // 播放完成或播放失败通知js
    // isInterrupted: 如果这次播放被停止，则true，否则为false
    fun notifyStatus(webviewId: String, text: String, completeCallback: String, isInterrupted: Boolean, isError: Boolean) {
        try {
            val json = JSONObject();
            json.put("webviewId", webviewId)
            json.put("text", text)
            json.put("interrupt", if (isInterrupted) "1" else "0")
            json.put("error", if (isError) "1" else "0")
            callback?.onStatus(TtsEvent(2, completeCallback, json))
        } catch (e: JSONException) {
        }
    }

    // pause后，回调js函数
    fun notifyPaused(webviewId: String, text: String, completeCallback: String) {
        // Pause events reuse the completion callback name, with type 3 and pause "1".
        val json = JSONObject()
        json.put("webviewId", webviewId)
        json.put("text", text)
        json.put("interrupt", "0")
        json.put("error", "0")
        json.put("pause", "1")
        callback?.onStatus(TtsEvent(3, completeCallback, json))
    }

    // 当前播放text的第index位置的语音将会被播放
    fun notifyProgress(webviewId: String, text: String, index: Int, completeCallback: String) {
        try {
            val json = JSONObject()
            json.put("webviewId", webviewId)
            json.put("text", text)
            json.put("index", index)
            callback?.onStatus(TtsEvent(1, completeCallback, json))
        } catch (e: JSONException) {
        }
    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    fun setCallback(callBack: PlayListener) {
        this.callback = callBack;
    }
}
