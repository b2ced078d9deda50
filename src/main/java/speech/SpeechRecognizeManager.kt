/*
 * Runs one speech recognition session through SpeechEventManager. startRecord builds a JSON
 * parameter object and registers this instance as the listener, and every engine event then comes
 * back through onEvent. Recognized text builds up in resultText and partialText and is passed to
 * the RecognizeCallback. Audio chunks are queued on a single-thread executor, buffered into
 * 5120-byte frames, Opus-encoded and appended to VoiceFileWriter. A countdown starts at asr.ready,
 * and finishSession, reached on a successful asr.finish or on asr.exit, unregisters the listener,
 * clears the text state and cancels that countdown.
 */
package speech

import com.wantalk.dralatec.R

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.asr.EventCodes
import app.asr.RecognizeCallback
import app.asr.VoiceRecorder
import app.config7.AppConfigHolder
import appcontext.AppContextHolder
import app.link.bridge.LoggerLocator
import app.voice.VoiceFileWriter
import asr.AsrErrorMapping
import audio.AudioSource
import com.baidu.newapp.asr.asr_interface.model.ASRStat
import com.baidu.speech.IEventListener
import com.baidu.speech.SpeechEventManager
import com.baidu.speech.audio.codec.OpusEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import app.log.Logger2
import org.json.JSONException
import org.json.JSONObject
import speech2.VadPackageManager
import textutil.StringUtils

class SpeechRecognizeManager : IEventListener, VoiceRecorder {
    companion object {
        private const val TAG = "SpeechRecognizeManager"
        private const val MSG_FINISH_COUNT_DOWN = 12

        /**
         * Runs when the runnable posted by startCountdown fires. It flags the timeout and queues
         * MSG_FINISH_COUNT_DOWN, which cancelCountdown removes again if it is still pending.
         */
        fun onTimeout(m: SpeechRecognizeManager) {
            m.recordTimedOut = true
            m.getHandler().sendEmptyMessage(MSG_FINISH_COUNT_DOWN)
        }

        /**
         * Runs on the single-thread executor, so chunks are copied in arrival order. It holds the
         * class-level lock that the asr.exit branch also takes before it releases the encoder. A
         * frame is encoded only when bufferOffset lands exactly on 5120; with 1280-byte chunks
         * that happens on every fourth call.
         */
        fun writeAudioChunk(buffer: ByteArray, m: SpeechRecognizeManager, length: Int) {
            synchronized(SpeechRecognizeManager::class.java) {
                if (m.bufferOffset < m.pcmBuffer.size) {
                    System.arraycopy(buffer, 0, m.pcmBuffer, m.bufferOffset, length)
                    m.bufferOffset += length
                    // Encode once a full PCM frame has been buffered
                    if (m.bufferOffset == 5120) {
                        // Output buffer for one encoded frame; its size is also passed to the
                        // encoder as the capacity limit, and a missing encoder yields -1.
                        val encoded = ByteArray(15360)
                        val encodeRecordSize =
                            m.encoder?.encodebByte(m.pcmBuffer, 5120, encoded, 15360) ?: -1
                        // bufferOffset is reset only after a positive encoded size, so while
                        // encoding fails the buffer stays full and later chunks go to the else
                        // branch.
                        if (encodeRecordSize > 0) {
                            val data = ByteArray(encodeRecordSize)
                            System.arraycopy(encoded, 0, data, 0, encodeRecordSize)
                            m.bufferOffset = 0
                            VoiceFileWriter.appendBytes(data)
                        } else {
                            Log.w(TAG, "录制异常")
                        }
                    }
                } else {
                    Log.w(TAG, "packageOffLen is too big")
                }
            }
        }


    }

    var listener: RecognizeCallback? = null
    /**
     * Name of the last handled event. onEvent uses it to accept partial results only after
     * asr.ready or asr.partial, and to ignore a repeated asr.cancel.
     */
    var lastEvent: String? = null

    /**
     * A single worker keeps audio chunks written one at a time and in the order they arrived.
     */
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    var recordTimedOut: Boolean = false
    var bufferOffset: Int = 0
    var asrStatus: ASRStat = ASRStat.STAT_IDLE
    /**
     * Set only by exitAsr(true); in the code here it is read only in the asr.error log line.
     */
    var stopRequested: Boolean = false
    var encoder: OpusEncoder? = null
    var volumeMax: Int = 5
    var handlerLazy: Lazy<ScrollListener> =
        lazy { ScrollListener(this) }

    /**
     * Concatenation of all final results in the current session; partialText holds only the latest
     * partial segment. resetState clears both.
     */
    var resultText: String = ""
    var partialText: String = ""
    var pcmBuffer = ByteArray(5120)
    var countdownTask: Runnable? = null

    fun getHandler(): ScrollListener {
        return handlerLazy.value
    }

    /**
     * Returns origin_result.sn from the JSON. For example, {"origin_result":{"sn":"abc"}} gives
     * "abc". Empty input, a missing key or bad JSON gives "".
     */
    fun parseSn(rawResult: String?): String {
        if (TextUtils.isEmpty(rawResult)) return ""
        try {
            val jsonObject = JSONObject(rawResult ?: "")
            if (jsonObject.has("origin_result")) {
                val originResult = jsonObject.getJSONObject("origin_result")
                if (originResult.has("sn")) {
                    return originResult.getString("sn")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Reads volume-percent and clamps it at zero, so -3 gives 0 and a missing key gives 0. Empty
     * or unparsable input also gives 0.
     */
    fun parseVolume(params: String?): Int {
        if (TextUtils.isEmpty(params)) {
            return 0
        }
        try {
            return max(JSONObject(params?: "").optInt("volume-percent", 0), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Reads pid, key and decoder URL from AppConfigHolder. It adds the VAD resource path and
     * timing keys only when vadEnabled is true, and otherwise sets vad to -1. accept-audio-data is
     * added only when requested.
     */
    fun buildParams(params: AudioSource): JSONObject {
        val json = JSONObject()
        json.put("net_type", 1)
        val infoSupplier = AppConfigHolder
        json.put("pid", infoSupplier.getInfo().getPid())
        json.put("key", infoSupplier.getInfo().getKey())
        json.put("decoder-server.url", infoSupplier.getInfo().getDecoderUrl())
        json.put("decoder", 0)
        if (params.vadEnabled) {
            json.put(
                "vad.res-path",
                VadPackageManager.getVadPackagePath(AppContextHolder.getAppContext())
            )
            json.put("vad", 3)
            json.put("vad.min-speech-duration", 40)
            json.put("vad.max-wait-duration", 131)
            json.put("vad.end-back-frame", 130)
            json.put("enable-early-return", true)
            json.put("asr.enable-long-speech", true)
        } else {
            json.put("vad", -1)
        }
        json.put("punctuation-mode", 0)
        json.put("audio_compression_type", 3)
        if (params.acceptAudioData) {
            json.put("accept-audio-data", true)
        }
        json.put("log_level", 2)
        return json
    }

    /**
     * Both branches send the same exit call; only a cancel also records stopRequested.
     */
    fun exitAsr(isCanceled: Boolean) {
        if (isCanceled) {
            stopRequested = true
            SpeechEventManager.exitASR(null)
            return
        }
        SpeechEventManager.exitASR(null)
    }

    fun logDebug(msg: String?) {
        Log.d(TAG, msg)
    }

    /**
     * Maps an already translated code to a user message. The error code is not reported as an
     * error: it delivers the text gathered so far with an empty sn. A null or empty code, or any
     * code without its own branch, gets the default message.
     */
    fun reportError(code: String?) {
        val errMessage = AppContextHolder.getAppContext().resources.getString(
            R.string.audio_default_error
        )

        if (code == null || code.isEmpty()) {
            listener?.onRecordError(code, errMessage)
            return
        }

        if (code == EventCodes.getStartCode()) {
            val netErrorMsg = AppContextHolder.getAppContext().resources.getString(
                R.string.audio_net_error
            )
            listener?.onRecordError(code, netErrorMsg)
            return
        }

        if (code == EventCodes.getErrorCode()) {
            listener?.onText(resultText, "")
            return
        }

        if (code == EventCodes.getStopCode()) {
            val emptyMsg = AppContextHolder.getAppContext().resources.getString(
                R.string.audio_no_text
            )
            listener?.onRecordError(code, emptyMsg)
            return
        }

        listener?.onRecordError(code, errMessage)
    }

    /**
     * optInt returns 0 when "error" is absent, so a finish payload without that key counts as
     * success. On failure, a non-empty sub_error takes priority over error for the mapping. Bad
     * JSON is only logged.
     */
    fun onAsrFinish(params: String) {
        try {
            val jsonObject: JSONObject = JSONObject(params)
            val error = jsonObject.optInt("error")
            if (error == 0) {
                val sn = parseSn(params)
                listener?.onText(resultText, sn)
                lastEvent = "asr.finish"
                // Must come after onText, because finishSession calls resetState, which clears
                // resultText.
                finishSession()
                LoggerLocator.getLogger().d(TAG, "record finish, sn: $sn - result : $resultText")
                return
            } else {
                lastEvent = "asr.error"
                val errorCodeStr = jsonObject.optString("error")
                val subErrorCodeStr = jsonObject.optString("sub_error")
                val errorCode =
                    if (subErrorCodeStr.length > 0) AsrErrorMapping.instance
                        .mapErrorCode(subErrorCodeStr) else AsrErrorMapping.instance
                        .mapErrorCode(errorCodeStr)
                reportError(errorCode)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun finishSession() {
        SpeechEventManager.unregisterASRListener(this)
        resetState()
        asrStatus = ASRStat.STAT_IDLE
        cancelCountdown()
    }

    fun resetState() {
        volumeMax = 5
        recordTimedOut = false
        resultText = ""
        partialText = ""
    }

    /**
     * Posts onTimeout to run 53000 ms after asr.ready.
     */
    fun startCountdown() {
        countdownTask = Runnable { onTimeout(this@SpeechRecognizeManager) }
        Logger2.info(TAG, "开启1分钟语音倒计时")
        countdownTask?.let { getHandler().postDelayed(it, 53000) }
    }

    /**
     * Removes both the already-sent timeout message and the still-pending runnable, so the
     * countdown stops whichever stage it has reached.
     */
    fun cancelCountdown() {
        Logger2.info(TAG, "取消1分钟语音倒计时")
        recordTimedOut = false
        getHandler().removeMessages(MSG_FINISH_COUNT_DOWN)
        countdownTask?.let { getHandler().removeCallbacks(it) }
    }

    /**
     * Dispatches engine events by name. A blank name is ignored, and so is any name without a
     * branch.
     */
    override fun onEvent(
        name: String,
        params: String?,
        data: ByteArray?,
        offset: Int,
        length: Int
    ) {
        if (StringUtils.isBlank(name)) {
            return
        }

        if ("asr.begin" == name) {
            LoggerLocator.getLogger().d(TAG, "asr begin")
            return
        }

        if ("asr.ready" == name) {
            lastEvent = name
            startCountdown()
            LoggerLocator.getLogger().d(TAG, "ready to record")
            return
        }

        if ("asr.audio" == name) {
            data?.let { bytes ->
                executor.execute { writeAudioChunk(bytes, this@SpeechRecognizeManager, length) }
            }
            return
        }

        if ("asr.partial" == name) {
            Log.d(TAG, "params : $params")
            // Partial text from a stale state is dropped, but lastEvent is still set to
            // asr.partial afterwards. For example, with resultText "Hi " and a partial "hel", the
            // callback gets "Hi hel"; a later final "hello" makes resultText "Hi hello".
            if (lastEvent == "asr.ready" || lastEvent == "asr.partial") {
                try {
                    val jsonObject = JSONObject(params)
                    val resultType = jsonObject.getString("result_type")
                    jsonObject.optJSONObject("origin_result")?.optString("sn")
                    if ("partial_result" == resultType) {
                        partialText = jsonObject.getString("best_result")
                        notifyResult(resultText + partialText)
                        Log.d(TAG, "partial: $partialText")
                    } else if ("final_result" == resultType) {
                        val best = jsonObject.getString("best_result")
                        Log.d(TAG, "final: $best")
                        resultText += best
                        notifyResult(resultText)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            lastEvent = name
            return
        }

        if ("asr.finish" == name) {
            Log.d(TAG, "total params: $params")
            // Tells the engine to exit before parsing the finish payload; success handling then
            // tears the session down in onAsrFinish.
            exitAsr(false)
            params?.let { onAsrFinish(it) }
            return
        }

        if ("asr.cancel" == name) {
            LoggerLocator.getLogger().d(TAG, "asr cancel")
            // A repeated cancel does nothing, so the countdown is cancelled and
            // onVadChanged(false) is reported only once per cancel sequence.
            if (lastEvent == "asr.cancel") {
                return
            }
            lastEvent = name
            cancelCountdown()
            listener?.onVadChanged(false)
            return
        }

        if ("asr.volume" == name) {
            val vol = parseVolume(params)
            listener?.onStatus(vol)
            return
        }

        if ("asr.exit" == name) {
            LoggerLocator.getLogger().d(TAG, "record exit, result: $params")
            // Takes the same lock as writeAudioChunk, so the encoder is not released while a frame
            // is being encoded.
            synchronized(SpeechRecognizeManager::class.java) {
                encoder?.releaseEncode()
                encoder = null
            }
            finishSession()
            return
        }

        if ("asr.error" == name) {
            Log.w(TAG, "asr error, params : $params-$stopRequested-$lastEvent")
            return
        }

        if ("asr.end" == name) {
            LoggerLocator.getLogger().d(TAG, "asr end")
            return
        }
    }

    /**
     * The VAD package is copied before buildParams runs, because buildParams reads its path. State
     * is reset before the engine starts, so text from an earlier session cannot leak in.
     */
    override fun startRecord(params: AudioSource, listener: RecognizeCallback) {
        this@SpeechRecognizeManager.logDebug("startRecord")
        this.listener = listener
        asrStatus = ASRStat.STAT_IDLE
        // Main-thread check; the result is not used
        Looper.myLooper() == Looper.getMainLooper()
        if (params.vadEnabled) {
            val context = AppContextHolder.getAppContext()
            if (!VadPackageManager.isVadPackageReady(context)) {
                VadPackageManager.copyVadPackage(AppContextHolder.getAppContext())
            }
        }
        resetState()
        val json = buildParams(params)
        SpeechEventManager.startAsr(AppContextHolder.getAppContext(), json, this)
    }

    override fun stopRecord() {
        stopRecord(false)
    }

    /**
     * force=true exits the engine at once through exitASR; otherwise stopASR is called.
     */
    fun stopRecord(force: Boolean) {
        if (force) {
            SpeechEventManager.exitASR()
        } else {
            SpeechEventManager.stopASR()
        }
        LoggerLocator.getLogger().d(TAG, "stop Record $force")
    }

    /**
     * Forwards the displayable text (accumulated finals plus the current partial) to the callback.
     */
    fun notifyResult(warning: String?) {
        Log.e(TAG, "update data: $warning")
        listener?.onVoiceRecognized(warning)
    }
}
