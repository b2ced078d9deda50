/*
 * Routes scheme calls for the newaudio dispatcher to one of three handlers, chosen by the entity's
 * path: volume query, webview registration, and audio start or end status. A start status stores
 * the page's stop callback and webview id, then hands AudioFocusManager a DispatcherAction that
 * wraps this dispatcher. An end status clears both and releases focus. When audio must pause,
 * DispatcherAction calls invokeStopCallback, which passes the stored callback name to listener.
 * Volume results also leave through listener, so neither reaches the page unless listener is set.
 */
package app.audio2

import android.content.Context
import android.media.AudioManager
import app.event2.CallbackEvent
import app.event2.WebviewIdEvent
import app.scheme2.AudioSchemeChecks
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Audio的Action派发器
 */
class AudioDispatcher : UnitedSchemeBaseDispatcher() {

    companion object {
        const val DISPATCHER_NAME = "newaudio"

        const val AUDIO_IN = "audioIn"

        const val WEBVIEW_ID = "webviewId"

        const val AUDIO_STATUS_CHANGE = "audioStatusChange"

        const val STOP_CALLBACK = "stopCallback"

        const val GET_VOLUME = "getVolume"

        const val TYPE = "type"

        const val START = "start"

        const val END = "end"

        const val VOLUME = "volume"

    }

    /**
     * Set by audioIn and by a start status change, and cleared only by an end status.
     */
    var webviewId: String? = null

    /**
     * Callback name the page sends with a start status; while it is null, no stop notice goes out.
     */
    var stopCallback: String? = null

    var listener: AudioListener? = null

    private fun handleAudioIn(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {

        val paramsString = entity.params["params"]
        if (paramsString.isNullOrEmpty()) {
            AudioSchemeChecks.handleEmptyParam(entity, "params")
            return false
        }

        try {
            // optString with a default returns that default for a missing key, so this block runs
            // on any valid JSON and posts the id whether or not it was given.
            JSONObject(paramsString).optString(WEBVIEW_ID, "")?.let {
                webviewId = it
                BdEventBus.default.post(WebviewIdEvent(it))
                entity.result = UnitedSchemeUtility.wrapCallbackParams(0)
            }
            return true
        } catch (e: Exception) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }

    }

    private fun handleAudioStatusChange(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        val paramsString = entity.params["params"]
        if (paramsString.isNullOrEmpty()) {
            AudioSchemeChecks.handleEmptyParam(entity, "params")
            return false
        }

        try {
            JSONObject(paramsString).run {
                // Any type other than start or end returns 202 from inside run, which skips the
                // success callback below.
                when (optString(TYPE, "")) {
                    START -> {
                        stopCallback = optString(STOP_CALLBACK, "")
                        webviewId = optString(WEBVIEW_ID, "")
                        // A new wrapper is passed each time; the focus manager keeps only the
                        // latest one, which reads this dispatcher's current stopCallback when it
                        // runs.
                        AudioFocusManager.requestAudioFocus(context, DispatcherAction(this@AudioDispatcher))
                    }

                    END -> {
                        stopCallback = null
                        webviewId = null
                        AudioFocusManager.releaseAudioFocus(context)
                    }
                    else -> {
                        entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        // Reached only for start or end, and reports code 0 through the handler.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    private fun handleGetVolume(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        val callback = entity.params["callback"]
        if (callback.isNullOrEmpty()) {
            AudioSchemeChecks.handleEmptyParam(entity, "callback")
            return false
        }
        try {
            // The volume goes back through listener; the handler only gets the code 0 below.
            sendVolumeResult(callback, getVolumePercent(context))
        } catch (e: Exception) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    /**
     * Example: music volume 7 of max 15 gives 0.4666…, which #.## formats as 0.47. If no
     * AudioManager is available, the result is an empty string.
     */
    private fun getVolumePercent(context: Context): String {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val decimalFormat = DecimalFormat("#.##")
        return manager?.run { getStreamVolume(AudioManager.STREAM_MUSIC) / getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat() }?.let { decimalFormat.format(it) }
                ?: ""
    }

    /**
     * Does nothing unless a start status has stored a callback and listener is set.
     */
    fun invokeStopCallback() {
        stopCallback?.let {
            listener?.notifyStop(it)
        }
    }

    private fun sendVolumeResult(callback: String, percent: String) {
        JSONObject().apply {
            put(VOLUME, percent)
        }.let {
            listener?.sendResult(CallbackEvent(callback, it))
        }
    }

    override fun getDispatcherName(): String {
        return DISPATCHER_NAME
    }

    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        if (entity == null || context == null) {
            return false
        }

        if (!AudioSchemeChecks.checkInsideAction(entity)) {
            return false
        }

        // Paths other than the three action names fall through to checkKnownScheme.
        when (entity.getPath(false)) {

            GET_VOLUME -> {
                return handleGetVolume(context, entity, handler)
            }

            AUDIO_IN -> {
                return handleAudioIn(context, entity, handler)
            }

            AUDIO_STATUS_CHANGE -> {
                return handleAudioStatusChange(context, entity, handler)
            }
        }
        return AudioSchemeChecks.checkKnownScheme(entity)
    }

    override fun getSubDispatcher(command: String?): Nothing? = null
}
