/*
 * Keeps one process-wide online speech synthesizer and plays text through it, reporting back to a
 * per-utterance PlayCallback. The synthesizer is built once by initSynthesizer, which the object's
 * init block calls. That setup loads credentials, audio format, the character's speaker, pitch and
 * control strings, a timeout and a listener, then loads online TTS. Callers set speaker, speed and
 * control parameters on the shared synthesizer before play(). play() then stores the callback and
 * a weak reference to the context, and the listener forwards progress, completion and errors to
 * that callback. stop() and onSpeechFinish complete and clear the callback, while
 * play/stop/pause/resume pair audio focus and the keep-screen-on window flag.
 */
package app.audio

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.WindowManager
import java.lang.ref.WeakReference
import app.character.CharacterStore
import debug.DebugSwitch
import app.log.Logger
import appcontext.AppContextHolder
import app.tts.PlayCallback
import app.ui.ToastUtils
import app.webconfig.Setting
import com.wantalk.dralatec.R
import com.baidu.newapp.tts.TTSState
import com.baidu.newapp.tts.TTSManifest.VoiceSpeed
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.SynthesizerResponse
import com.baidu.tts.client.TtsEntity
import com.baidu.tts.client.TtsMode

private const val TAG = "NewTTS"

object SpeechPlayer {

    /**
     * Holds the last action requested through this object, not the synthesizer's own status; only
     * pause() and stopIfPaused() read it.
     */
    private var state: TTSState = TTSState.INIT

    /**
     * Set before the synthesizer is built, so initSynthesizer's body runs at most once. Because
     * the init block runs it on first access to the object, later initSynthesizer calls find the
     * flag set and return.
     */
    private var initialized = false
    private var synthesizer: SpeechSynthesizer? = null
    /**
     * Callback of the current utterance; listener events report to it, and stop() or
     * onSpeechFinish clear it so a finished utterance is not completed twice.
     */
    private var playCallback: PlayCallback? = null
    /**
     * Weak so a closed activity can be collected; error handling uses it to reach the window whose
     * keep-screen-on flag play() set, falling back to the application context.
     */
    private var screenContext: WeakReference<Context>? = null

    init {
        initSynthesizer(AppContextHolder.getAppContext())
    }

    /**
     * An empty speakerId falls back to getSpeakerId(), and a speed equal to
     * VoiceSpeed.UNKNOWN.value falls back to getSpeed(). For example, ("", UNKNOWN) applies the
     * selected personality's speaker and the default setting's speed, or NORMAL when no setting is
     * default.
     */
    fun setPlayParams(speakerId: String, speed: Int) {
        val context = AppContextHolder.getAppContext()
        initSynthesizer(context)
        Logger.getInstance().d(TAG, "设置播放参数， speakerId: $speakerId, speed: $speed")
        val id = speakerId.ifEmpty { getSpeakerId() }
        synthesizer?.setParam(SpeechSynthesizer.PARAM_ONLINE_SPEAKER, id)
        val target = if (speed == VoiceSpeed.UNKNOWN.value) {
            getSpeed()
        } else {
            speed
        }
        val voiceSpeed = voiceSpeedOf(target)
        applySpeed(voiceSpeed)
    }

    /**
     * Null when the settings list is missing or no entry is marked default; otherwise the first
     * default entry.
     */
    fun findDefaultVoice(): Setting? =
        CharacterStore.loadSettingsList()?.firstOrNull { it.isDefault }

    fun getSpeed(): Int {
        val voice = findDefaultVoice()
        return voice?.speed ?: VoiceSpeed.NORMAL.value
    }

    /**
     * The last personality with a non-null speakerId whose personalityId equals the card's
     * selected personalityId wins. "4100" is returned when the card or list is missing, nothing
     * matches, or the match is empty. Example: [P1 speaker "a", P2 speaker ""] with P2 selected
     * gives "" and so "4100".
     */
    fun getSpeakerId(): String {
        val card = CharacterStore.loadCharacterInfo()
        val personalities = card?.character?.personalities
        if (card == null || personalities == null) {
            return "4100"
        }

        var speakerId = "4100"
        personalities.forEach {
            if (it.speakerId != null) {
                if (it.personalityId == card.setting?.personalityId) {
                    speakerId = it.speakerId ?: speakerId
                }
            }
        }
        return speakerId.ifEmpty { "4100" }
    }

    /**
     * A null argument leaves that synthesizer parameter as it was, while an empty string is
     * applied and overrides it; resetPlayParams later clears both.
     */
    fun setControlParams(textCtrl: String?, audioCtrl: String?) {
        val context = AppContextHolder.getAppContext()
        initSynthesizer(context)
        Logger.getInstance().d(TAG, "setCtrlParams， audioCtrl: $audioCtrl， textCtrl: $textCtrl")
        if (textCtrl != null) {
            synthesizer?.setParam(SpeechSynthesizer.PARAM_TEXT_CTRL, textCtrl)
        }
        if (audioCtrl != null) {
            synthesizer?.setParam(SpeechSynthesizer.PARAM_AUDIO_CTRL, audioCtrl)
        }
    }

    fun play(context: Context, text: String, callback: PlayCallback) {
        // Must run before state becomes PLAY, because stopIfPaused only acts while state is PAUSE.
        stopIfPaused()
        state = TTSState.PLAY
        Logger.getInstance().d(TAG, "TTS调用播放能力：$text")
        // In the background the caller gets onComplete(true, false) at once and nothing is spoken,
        // though state is already PLAY.
        if (!isAppInForeground()) {
            callback.onComplete(true, false)
            Logger.getInstance().d(TAG, "在后台，不播放TTS")
            return
        }
        requestAudioFocus(context)
        warnLowVolume(context)
        initSynthesizer(context)
        // Stored before speak() so listener events for this utterance reach this caller.
        playCallback = callback
        screenContext = WeakReference(context)
        val ttsEntity = TtsEntity(text, TtsMode.ONLINE)
        synthesizer?.speak(ttsEntity)
        keepScreenOn(context)
    }

    /**
     * interrupt and net pass straight to the callback's onComplete. The callback is cleared
     * afterwards, so any later listener event finds none.
     */
    fun stop(context: Context, interrupt: Boolean, net: Boolean) {
        state = TTSState.STOP
        Logger.getInstance().d(TAG, "调用停止tts播放")
        synthesizer?.stop()
        abandonAudioFocus(context)
        if (playCallback != null) {
            playCallback?.onComplete(interrupt, net)
        }
        playCallback = null
        allowScreenSleep(context)
    }

    fun pause(context: Context) {
        // Repeated pauses return here, so onPause fires once per pause; audio focus is kept while
        // paused.
        if (state == TTSState.PAUSE) {
            return
        }
        state = TTSState.PAUSE
        Logger.getInstance().d(TAG, "调用 tts 暂停能力")
        synthesizer?.pause()
        allowScreenSleep(context)
        playCallback?.onPause()
    }

    /**
     * There is no state check: resume sets RESUME so a following pause proceeds, and the screen is
     * kept on again.
     */
    fun resume(context: Context) {
        state = TTSState.RESUME
        Logger.getInstance().d(TAG, "TTS 恢复播放")
        synthesizer?.resume()
        keepScreenOn(context)
    }

    /**
     * Stops the synthesizer only; the callback is neither completed nor cleared and state is left
     * as PAUSE for the caller to change.
     */
    fun stopIfPaused() {
        if (state == TTSState.PAUSE) {
            synthesizer?.stop()
        }
    }

    /**
     * Requests focus with no change listener, so later focus loss is not reported here;
     * abandonAudioFocus(null) is its counterpart.
     */
    fun requestAudioFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    private fun abandonAudioFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.abandonAudioFocus(null)
    }

    /**
     * Only warns, with a toast, when the music stream volume is exactly 0; playback still goes
     * ahead.
     */
    fun warnLowVolume(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume == 0) {
            val text = context.resources.getString(R.string.tts_increase_volume_text)
            ToastUtils.showToast(context, text)
        }
    }

    /**
     * A no-op for contexts that are not an Activity; unlike allowScreenSleep it changes the flag
     * on the calling thread.
     */
    fun keepScreenOn(context: Context) {
        Logger.getInstance().d(TAG, "打开屏幕常亮")
        val activity = context as? Activity ?: return
        val window = activity.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Contexts that are not an Activity, including the application-context fallback in error
     * handling, make this a no-op.
     */
    fun allowScreenSleep(context: Context) {
        Logger.getInstance().d(TAG, "取消屏幕常亮")
        val activity = context as? Activity ?: return
        // onError may come on the synthesizer's thread; window flags change on the UI thread.
        activity.runOnUiThread { activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    /**
     * The text comes from the current callback rather than the response, so it is that utterance's
     * text, or "null" when no callback is set.
     */
    fun describeResponse(response: SynthesizerResponse): String {
        val text = playCallback?.text
        val sb = StringBuilder()
        sb.append("response, utteranceId: ")
            .append(response.utteranceId)
            .append("， instanceId: ")
            .append(response.instanceId)
            .append(", text: ")
            .append(text)
        return sb.toString()
    }

    /**
     * Uses the same personality match as getSpeakerId, then resetPlayParams. Runs during setup and
     * after every web playback completes, so per-call pitch and control strings do not carry over.
     */
    fun applySpeaker() {
        // Unlike getSpeakerId(), an empty configured speaker id is applied as is.
        var speakerId = "4100"
        val card = CharacterStore.loadCharacterInfo()
        val personalities = card?.character?.personalities
        if (card != null && personalities != null) {
            personalities.forEach {
                if (it.speakerId != null) {
                    if (it.personalityId == card.setting?.personalityId) {
                        speakerId = it.speakerId ?: speakerId
                    }
                }
            }
        }
        synthesizer?.setParam(SpeechSynthesizer.PARAM_ONLINE_SPEAKER, speakerId)
        Logger.getInstance().d(TAG, "设置当前speaker， speakId: $speakerId")
        resetPlayParams()
    }

    /**
     * Pitch and audio control come from the matching personality (last match wins). An empty or
     * missing pitch becomes "5" and an empty audio control becomes "". Text control is always
     * cleared to "".
     */
    fun resetPlayParams() {
        var pitch: String? = null
        var audioCtrl: String? = null
        val card = CharacterStore.loadCharacterInfo()
        val personalities = card?.character?.personalities
        if (card != null && personalities != null) {
            personalities.forEach {
                if (it.speakerId != null) {
                    if (it.personalityId == card.setting?.personalityId) {
                        pitch = it.pitch
                        audioCtrl = it.audioCtrl
                    }
                }
            }
        }
        if (audioCtrl.isNullOrEmpty()) {
            audioCtrl = ""
        }
        val pitchRate = if (pitch.isNullOrEmpty()) "5" else pitch
        Logger.getInstance().d(TAG, "重置播放参数， pitch: $pitch, audioCtrl: $audioCtrl")
        synthesizer?.setParam(SpeechSynthesizer.PARAM_PITCH, pitchRate)
        synthesizer?.setParam(SpeechSynthesizer.PARAM_AUDIO_CTRL, audioCtrl)
        synthesizer?.setParam(SpeechSynthesizer.PARAM_TEXT_CTRL, "")
    }

    /**
     * The rate is sent as a string: FAST becomes "8", and any other VoiceSpeed, such as UNKNOWN,
     * gets 5.
     */
    fun applySpeed(speed: VoiceSpeed) {
        val context = AppContextHolder.getAppContext()
        initSynthesizer(context)
        val speedRate = when (speed) {
            VoiceSpeed.SLOW -> 3
            VoiceSpeed.NORMAL -> 5
            VoiceSpeed.FAST -> 8
            VoiceSpeed.FASTER -> 10
            else -> 5
        }
        synthesizer?.setParam(SpeechSynthesizer.PARAM_ONLINE_SPEED, speedRate.toString())
    }

    fun initSynthesizer(context: Context) {
        if (!initialized) {
            initialized = true
            // SDK log output follows DebugSwitch.isDebug().
            LoggerProxy.printable(DebugSwitch.isDebug())
            synthesizer = SpeechSynthesizer(context)
            initOnlineTts()
        }
    }

    /**
     * Order matters: the speaker and pitch are set before loadOnlineTts, and the listener is
     * attached before it so no event is missed. The load result is only logged and does not reset
     * initialized.
     */
    fun initOnlineTts() {
        val tts = synthesizer ?: return
        tts.setParam(SpeechSynthesizer.PARAM_PRODUCT_ID, "YOUR_PRODUCT_ID")
        tts.setParam(SpeechSynthesizer.PARAM_KEY, "YOUR_APP_KEY")
        tts.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_OPUS)
        tts.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_64K)
        applySpeaker()
        tts.setParam(SpeechSynthesizer.PARAM_ONLINE_TIMEOUT, "3000")
        synthesizer?.setSpeechSynthesizerListener(TtsSynthesizeListener())
        val result = tts.loadOnlineTts()
        Logger.getInstance().d(TAG, "tts 初始化结果：${result.detailCode}-${result.detailMessage}")
    }

    /**
     * Each SDK event comes as a SynthesizerResponse overload and a String utterance-id overload,
     * and both are handled the same way against playCallback.
     */
    private class TtsSynthesizeListener : SpeechSynthesizerListener {

        override fun onSynthesizeFinish(response: SynthesizerResponse) {
            Logger.getInstance().d(TAG, "onSynthesizeFinish, ${describeResponse(response)}")
            // Synthesis finishing reports progress 100, whatever the playback position is.
            playCallback?.onProgress(100)
        }

        override fun onSynthesizeFinish(response: String) {
            Logger.getInstance().d(TAG, "onSynthesizeFinish, utteranceId: $response")
            playCallback?.onProgress(100)
        }

        override fun onSpeechFinish(response: SynthesizerResponse) {
            Logger.getInstance().d(TAG, "onSpeechFinish, ${describeResponse(response)}")
            // A natural finish reports (false, false), clears the callback and abandons focus
            // through the application context.
            playCallback?.onComplete(false, false)
            playCallback = null
            abandonAudioFocus(AppContextHolder.getAppContext())
        }

        override fun onSpeechFinish(response: String) {
            Logger.getInstance().d(TAG, "onSpeechFinish, utteranceId: $response")
            playCallback?.onComplete(false, false)
            playCallback = null
            abandonAudioFocus(AppContextHolder.getAppContext())
        }

        override fun onSpeechProgressChanged(response: SynthesizerResponse) {
            Logger.getInstance().d(TAG, "onSpeechProgressChanged, ${describeResponse(response)}")
            // Progress here is the audio position from the response's extra info.
            val progress = response.extraInfo.getInt(SynthesizerResponse.EXTRA_INFO_AUDIO_POSITION)
            playCallback?.onProgress(progress)
        }

        override fun onSpeechProgressChanged(response: String, progress: Int) {
            Logger.getInstance().d(TAG, "onSpeechProgressChanged, utteranceId: $response, progress: $progress")
            playCallback?.onProgress(progress)
        }

        override fun onSpeechStart(response: SynthesizerResponse) {
            Logger.getInstance().d(TAG, "onSpeechStart,  ${describeResponse(response)}")
        }

        override fun onSpeechStart(response: String) {
            Logger.getInstance().d(TAG, "onSpeechStart, utteranceId: $response")
        }

        /**
         * Audio data arrival is only logged.
         */
        override fun onSynthesizeDataArrived(error: Int, response: String, index: Int, length: Int, iSynth: Boolean) {
            val msg = String.format(
                "onSynthesizeDataArrived errCode: %s, utteranceId：%s, index: %s, length: %s",
                error.toString(),
                response,
                index.toString(),
                length.toString()
            )
            Logger.getInstance().i(TAG, msg)
        }

        override fun onError(response: String, error: SpeechError) {
            Logger.getInstance().d(TAG, "onError, utteranceId: $response, code: ${error.code}, description: ${error.description}, feature: ${error.feature}")
            // stop() completes the callback with net = true and clears it. The context given to
            // the last play() is used, so its window's keep-screen-on flag is cleared.
            stop(screenContext?.get() ?: AppContextHolder.getAppContext(), false, true)
        }

        /**
         * A null error still logs every field as "null", then returns without touching the
         * callback.
         */
        override fun onError(response: SynthesizerResponse, error: SpeechError?) {
            var code: String? = null
            var text: String? = null
            var description: String? = null
            var feature: String? = null
            val sb = StringBuilder()
                .append("onError, ")
                .append(describeResponse(response))
            if (error != null) {
                code = error.code
            }
            sb.append("code: ")
                .append(code)
                .append(", ")
            if (error != null) {
                text = error.text
            }
            sb.append("text: ")
                .append(text)
                .append(", description: ")
            if (error != null) {
                description = error.description
            }
            sb.append(description)
                .append(", feature: ")
            if (error != null) {
                feature = error.feature
            }
            sb.append(feature)
            Logger.getInstance().d(TAG, sb.toString())
            if (error == null) return
            // Code "-2019" is a network failure and only completes the callback. Any other error
            // stops playback as the utterance-id onError does, which completes and clears it.
            if (error.code == "-2019") {
                Logger.getInstance().d(TAG, "断网不播放")
                // The synthesizer is not stopped and playCallback stays set on this path.
                playCallback?.onComplete(false, true)
            } else {
                stop(screenContext?.get() ?: AppContextHolder.getAppContext(), false, true)
            }
        }
    }
}
