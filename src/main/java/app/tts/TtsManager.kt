package app.tts

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import app.config.ConfigStore
import app.link.bridge.FlagLocator
import app.link.bridge.LoggerLocator
import app.scheme2.ActivityTtsHelper
import app.speech.VoiceEventListener
import app.speech.VoiceListener
import app.ui.util.showErrorToast
import com.baidu.newapp.tts.TTSManifest
import com.baidu.newapp.tts.TTSState
import com.baidu.searchbox.appframework.BdBoxActivityManager
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.SpeechSynthesizer.AUDIO_BITRATE_OPUS_64K
import com.baidu.tts.client.SpeechSynthesizer.AUDIO_ENCODE_OPUS
import com.baidu.tts.client.SpeechSynthesizer.PARAM_AUDIO_CTRL
import com.baidu.tts.client.SpeechSynthesizer.PARAM_AUDIO_ENCODE
import com.baidu.tts.client.SpeechSynthesizer.PARAM_AUDIO_RATE
import com.baidu.tts.client.SpeechSynthesizer.PARAM_KEY
import com.baidu.tts.client.SpeechSynthesizer.PARAM_ONLINE_SPEAKER
import com.baidu.tts.client.SpeechSynthesizer.PARAM_ONLINE_SPEED
import com.baidu.tts.client.SpeechSynthesizer.PARAM_ONLINE_TIMEOUT
import com.baidu.tts.client.SpeechSynthesizer.PARAM_PITCH
import com.baidu.tts.client.SpeechSynthesizer.PARAM_PRODUCT_ID
import com.baidu.tts.client.SpeechSynthesizer.PARAM_URL
import com.baidu.tts.client.SynthesizerTool
import com.baidu.tts.client.TtsEntity
import com.baidu.tts.client.TtsMode
import appcontext.AppContextHolder

/**
 * All playback state lives in the companion, so every caller shares one synthesizer, one callback
 * and one state.
 */
class TtsManager : TtsController {

    companion object {
        lateinit var instance: TtsManager
        var continuousPlay = false
        var playCallback: VoiceListener? = null
        var speakListener: VoiceEventListener? = null
        var lastText: String? = null
        var utteranceId: String? = null

        var callback: ((ByteArray) -> Unit)? = null
        var synthesizer: SpeechSynthesizer? = null
        lateinit var state: TTSState

        /**
         * The first access builds the instance and starts the engine with the app context.
         * initEngine only does work if RELEASE comes before INIT in TTSState.
         */
        init {
            instance = TtsManager()
            state = TTSState.RELEASE
            val context = AppContextHolder.getAppContext()
            instance.initEngine(context)
        }
    }

    override fun play(context: Context, text: String, params: SpeakParams?, playCallback: VoiceListener, continuousPlay: Boolean) {
        LoggerLocator.getLogger().d("newapp-TTS", "TTSManager play: text = $text, params = $params")
        requestAudioFocus(context)
        warnIfMuted(context)
        initEngine(context)
        // States from PLAY up to, but not including, STOP count as active. This relies on TTSState
        // declaration order.
        if (state.ordinal >= TTSState.PLAY.ordinal && state.ordinal < TTSState.STOP.ordinal) {
            //当有 TTS 正在播放时，强制中断
            stop(context, true, false)
        }
        // These are set after the interrupting stop, so anything stop reports goes to the previous
        // listener, not the new one.
        TtsManager.continuousPlay = continuousPlay
        TtsManager.playCallback = playCallback
        val ttsEntity = createTtsEntity(text, params)
        //App 在前台才能播放 TTS
        if (BdBoxActivityManager.isForeground() && !PlaybackSettings.enabled) {
            state = TTSState.PLAY
            synthesizer?.speak(ttsEntity)
            context.let {
                (it as? Activity)?.let { activity ->
                    ActivityTtsHelper.onPlayStarted(activity)
                }
            }
        } else {
            // Nothing is reported when the entity has no utteranceId.
            ttsEntity.utteranceId?.let {
                playCallback.onResult(it, true, false)
            }
            LoggerLocator.getLogger().d("newapp-TTS", "在后台，不播放TTS")
        }
    }

    /**
     * Adds to the synthesizer queue without touching state or the foreground check. With no
     * synthesizer the result logs as null:null.
     */
    override fun appendText(text: String, params: SpeakParams?) {
        val ttsEntity = createTtsEntity(text, params)
        val result = synthesizer?.speak(ttsEntity)
        LoggerLocator.getLogger().d("newapp-TTS", "TTSManager appendText：$text, result ${result?.detailCode}:${result?.detailMessage}")
    }

    private fun createTtsEntity(text: String, params: SpeakParams?): TtsEntity {
        // Null params give an empty map, so engine-level settings apply. speakerId is always put;
        // style, speed and pitch only when non-null.
        val map = if (null == params) {
            hashMapOf<String, String>()
        } else {
            HashMap<String, String>().apply {
                put(PARAM_ONLINE_SPEAKER, params.speakerId)
                params.style?.let { put(PARAM_AUDIO_CTRL, it) }
                // Speed goes through TTSManifest.Params.toValue before it is stored as a string.
                params.speed?.let { put(PARAM_ONLINE_SPEED, TTSManifest.Params.DEFAULT.toRate(it).toString()) }
                params.pitch?.let { put(PARAM_PITCH, it) }
            }
        }
        LoggerLocator.getLogger().d("newapp-TTS", "TTSManager createTtsEntity: text = $text, params = $map")
        return TtsEntity(text, TtsMode.ONLINE, map)
    }

    fun getCallback(): ((ByteArray) -> Unit)? {
        return callback
    }

    override fun getEngineVersion(): Int {
        return SynthesizerTool.getEngineVersion()
    }

    fun initEngine(context: Context) {
        // Runs once. Later calls see INIT or a later state and return, so play can call this on
        // every request.
        if (state.ordinal < TTSState.INIT.ordinal) {
            state = TTSState.INIT
            if (FlagLocator.isEnabled()) {
                LoggerProxy.printable(true)
            }
            synthesizer = SpeechSynthesizer(context).also {
                it.setSpeechSynthesizerListener(SpeechListener())
                // Product id, speaker and online parameters are all set before initOnlineTts calls
                // loadOnlineTts.
                instance.setProductId(it)
                instance.initOnlineTts(it)
            }
        }
    }

    override fun markContinuousEnd() {
        LoggerLocator.getLogger().d("newapp-TTS", "TTSManager markContinuousEnd")
        // Drops the listener without stopping the engine, so a later pause or stop notifies
        // nobody.
        playCallback = null
        utteranceId = null
    }

    override fun pause(context: Context) {
        LoggerLocator.getLogger().d("newapp-TTS", "TTSManager pause")
        // A repeated pause is a no-op and sends no duplicate callback.
        if (state == TTSState.PAUSE) {
            return
        }
        state = TTSState.PAUSE
        synthesizer?.pause()
        // A pause is reported through onStart; WebViewPlayCallback turns that into a pause event.
        utteranceId?.let { id ->
            playCallback?.onStart(id)
        }
        context.let {
            (it as? Activity)?.let { activity ->
                ActivityTtsHelper.onPlayStopped(activity)
            }
        }
    }

    override fun resume(context: Context) {
        LoggerLocator.getLogger().d("newapp-TTS", "TTSManager resume")
        // No state guard: this sets RESUME even if nothing was paused.
        state = TTSState.RESUME
        synthesizer?.resume()
        context.let {
            (it as? Activity)?.let { activity ->
                ActivityTtsHelper.onPlayStarted(activity)
            }
        }
    }

    fun setSpeaker() {
        val speakId = "4100"
        // Engine-wide default speaker. createTtsEntity also sets PARAM_ONLINE_SPEAKER on each
        // entity.
        synthesizer?.setParam(PARAM_ONLINE_SPEAKER, speakId)
        LoggerLocator.getLogger().d("newapp-TTS", "设置当前speaker， speakId: $speakId")
    }

    private fun initOnlineTts(synthesizer: SpeechSynthesizer): Boolean {
        synthesizer.setParam(PARAM_KEY, "YOUR_APP_KEY")
        instance.setSpeaker()
        synthesizer.setParam(PARAM_ONLINE_TIMEOUT, "3000")
        synthesizer.setParam(PARAM_AUDIO_ENCODE, AUDIO_ENCODE_OPUS)
        synthesizer.setParam(PARAM_AUDIO_RATE, AUDIO_BITRATE_OPUS_64K)
        val offlineSwitch = ConfigStore.getInstance().getBoolean("tts_synthesize_offline_switch", false)
        if (offlineSwitch) {
            // Only when the config switch is on, which defaults to false, is the endpoint
            // redirected.
            synthesizer.setParam(PARAM_URL, "ws://tts-test.example/ws/sdktts")
        }
        val result = synthesizer.loadOnlineTts()
        LoggerLocator.getLogger().d("newapp-TTS", "tts 在线初始化结果：${result.detailCode}-${result.detailMessage}")
        // True only for detailCode 0.
        return (result.detailCode == 0)
    }

    private fun setProductId(synthesizer: SpeechSynthesizer) {
        synthesizer.setParam(PARAM_PRODUCT_ID, "YOUR_PRODUCT_ID")
    }


    override fun stop(context: Context, isInterrupt: Boolean, net: Boolean) {
        LoggerLocator.getLogger().d("newapp-TTS", "TTSManager stop")
        // Always marks STOP and stops the engine, even when idle.
        state = TTSState.STOP
        synthesizer?.stop()
        utteranceId?.let { id ->
            playCallback?.onResult(id, isInterrupt, net)
            // Clearing both after notifying means a second stop reports nothing.
            playCallback = null
            utteranceId = null
        }
        context.let {
            (it as? Activity)?.let { activity ->
                ActivityTtsHelper.onPlayStopped(activity)
            }
        }
    }

    //先尝试获取焦点
    private fun requestAudioFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
        // A null listener means focus-loss changes are never received.
        audioManager?.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    //媒体音量为 0 时，提示调高音量
    private fun warnIfMuted(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.let {
            // Only a volume of exactly 0 triggers the toast; playback still goes ahead.
            val isMuted = (it.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
            if (isMuted) {
                val message: String = context.resources.getString(com.wantalk.dralatec.R.string.tts_increase_volume_text)
                showErrorToast(context, message)
            }
        }
    }
}
