/*
 * Serves "newaudio" scheme calls on three paths and keeps its state in three fields. audioIn posts
 * the webview id on the event bus. For audioStatusChange, "start" stores the stop callback name
 * and webview id and hands AudioStatusManager a DispatcherAction wrapping this instance; when the
 * manager runs that action, notifyStop passes the stored name to the AudioStatusCallback. "end"
 * clears both names and resets the manager. getVolume sends the music volume through the same
 * callback, so setCallback must come first or both deliveries are dropped.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import dc.SchemeUtils
import dc.VolumeResult
import dc.WebviewIdEvent
import java.text.DecimalFormat
import org.json.JSONException
import org.json.JSONObject

class NewAudioDispatcher : UnitedSchemeBaseDispatcher() {

    private var webviewId: String? = null
    private var stopCallback: String? = null
    private var callback: NewAudioDispatcher.AudioStatusCallback? = null

    override fun getDispatcherName(): String = "newaudio"

    override fun getSubDispatcher(realPath: String?): Nothing? = null

    override fun invoke(
        context: Context?,
        scheme: UnitedSchemeEntity?,
        callbackHandler: CallbackHandler?
    ): Boolean {
        return when {
            // Returns false when scheme or context is null or SchemeUtils.d rejects the scheme; an
            // unknown path returns whatever SchemeUtils.c gives.
            scheme == null || context == null || !SchemeUtils.d(scheme) ->
                false
            else -> {
                when (scheme.getPath(false)) {
                    "audioIn" -> handleAudioIn(context, scheme, callbackHandler)
                    "audioStatusChange" -> handleAudioStatusChange(context, scheme, callbackHandler)
                    "getVolume" -> handleGetVolume(context, scheme, callbackHandler)
                    else -> SchemeUtils.c(scheme)
                }
            }
        }
    }

    fun handleAudioIn(
        context: Context,
        scheme: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        val params: String? = scheme.params["params"]
        // A missing or empty params value goes to SchemeUtils.b with the key name and returns
        // false.
        return if (params.isNullOrEmpty()) {
            SchemeUtils.b(scheme, "params")
            false
        } else {
            try {
                val jsonParams = JSONObject(params)
                // With fallback "" a missing key gives an empty id, which still passes the null
                // check below and is posted.
                webviewId = jsonParams.optString("webviewId", "")
                val webViewId = webviewId
                if (webViewId != null) {
                    BdEventBus.Companion.getDefault().post(WebviewIdEvent(webViewId))
                    scheme.result = UnitedSchemeUtility.wrapCallbackParams(0)
                }
                true
            } catch (exception: Exception) {
                // Unparsable JSON sets result code 202 and returns false.
                scheme.result = UnitedSchemeUtility.wrapCallbackParams(202)
                false
            }
        }
    }

    fun handleAudioStatusChange(
        context: Context,
        scheme: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        val params: String? = scheme.params["params"]
        return if (params.isNullOrEmpty()) {
            SchemeUtils.b(scheme, "params")
            false
        } else {
            try {
                val jsonParams = JSONObject(params)
                val type = jsonParams.optString("type", "")
                // Only "start" and "end" are accepted; any other or missing type sets 202 and
                // returns false before the success callback.
                if (type == "start") {
                    stopCallback = jsonParams.optString("stopCallback", "")
                    webviewId = jsonParams.optString("webviewId", "")
                    // In the background, notifyStop runs inside this call, so the stop callback
                    // can fire before the success result is set.
                    AudioStatusManager.start(context, DispatcherAction(this))
                } else if (type == "end") {
                    // Cleared so a later notifyStop sends nothing.
                    stopCallback = null
                    webviewId = null
                    AudioStatusManager.reset(context)
                } else {
                    scheme.result = UnitedSchemeUtility.wrapCallbackParams(202)
                    return false
                }
            } catch (exception: Exception) {
                scheme.result = UnitedSchemeUtility.wrapCallbackParams(202)
                return false
            }
            scheme.result = UnitedSchemeUtility.callCallback(callbackHandler, scheme, 0)
            true
        }
    }

    fun handleGetVolume(
        context: Context,
        scheme: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        // The callback name is read straight from the scheme's callback parameter, not from a JSON
        // params object.
        val callbackName: String? = scheme.params["callback"]
        return if (callbackName.isNullOrEmpty()) {
            SchemeUtils.b(scheme, "callback")
            false
        } else {
            try {
                // The volume reaches the page through onStatusChanged; the scheme result below
                // only carries code 0.
                callbackVolume(callbackName, getVolumePercent(context))
            } catch (exception: Exception) {
                scheme.result = UnitedSchemeUtility.wrapCallbackParams(202)
                return false
            }
            scheme.result = UnitedSchemeUtility.callCallback(callbackHandler, scheme, 0)
            true
        }
    }

    @Throws(JSONException::class)
    fun callbackVolume(callbackName: String, volume: String) {
        val resultJson = JSONObject()
        resultJson.put("volume", volume)
        // Without a prior setCallback the result is silently dropped.
        callback?.onStatusChanged(VolumeResult(callbackName, resultJson))
    }

    // Music stream volume as a fraction of its maximum, with at most two decimals.
    fun getVolumePercent(context: Context): String {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)

        // An empty string is returned when the audio service is not an AudioManager.
        return if (maxVolume != null && currentVolume != null) {
            val percentage = currentVolume.toFloat() / maxVolume.toFloat()
            // E.g. current 7, max 15: 0.4666… formats as "0.47", and 15 of 15 gives "1"; the
            // decimal separator follows the default locale.
            val decimalFormat = DecimalFormat("#.##")
            decimalFormat.format(percentage)
        } else {
            ""
        }
    }

    fun setCallback(callBack: NewAudioDispatcher.AudioStatusCallback) {
        this.callback = callBack
    }

    /**
     * Sends the stop callback stored by the last "start"; does nothing before any start or after
     * "end".
     */
    fun notifyStop() {
        val stopCallBack = stopCallback
        if (stopCallBack != null) {
            callback?.callStopCallback(stopCallBack)
        }
    }

    companion object

    /**
     * AudioStatusManager holds this until reset or the next start, which keeps the dispatcher
     * reachable; executing it calls notifyStop.
     */
    class DispatcherAction(private val dispatcher: NewAudioDispatcher) : CacheSizeLimiter {
        override fun execute() {
            dispatcher.notifyStop()
        }
    }

    /**
     * callStopCallback receives the stored stop callback name, and onStatusChanged receives the
     * volume payload paired with its callback name.
     */
    interface AudioStatusCallback {
        fun callStopCallback(callback: String)
        fun onStatusChanged(volumeResult: VolumeResult)
    }
}
