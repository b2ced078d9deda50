package app.tts

import com.wantalk.dralatec.R

import app.ui.util.showToastByIdAlways
import appcontext.AppContextHolder
import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.SynthesizerResponse
import com.baidu.tts.client.SynthesizerResponse.SynthesizeType
import app.log.Logger2
import app.link.bridge.LoggerLocator

/**
 * Tag shared by every log line in this listener, so one filter shows both the Logger2 and the
 * LoggerLocator output.
 */
private const val TAG = "newapp-TTS"

/**
 * Receives synthesis and playback events from the Baidu synthesizer and forwards them to the
 * callbacks held in TtsManager, clearing that shared state when an utterance ends.
 */
class SpeechListener : SpeechSynthesizerListener {

    /**
     * A null response, or one without a synthesize type, is ignored; every typed response is
     * logged before it is dispatched.
     */
    override fun onSynthesizeResponse(response: SynthesizerResponse?) {
        if (response == null) {
            return
        }
        val utteranceId = response.utteranceId
        val type = response.synthesizeType

        type?.let {
            Logger2.info(TAG, "当前 tts合成/播放状态：" + it.name + ", " + describeResponse(response))
            when (type) {
                SynthesizeType.PLAY_START -> {
                    LoggerLocator.getLogger().d(TAG, "tts 播放开始, " + describeResponse(response))
                    // Records which utterance is playing now; PLAY_FINISH and SYNTHESIZE_ERROR
                    // reset it.
                    TtsManager.utteranceId = utteranceId
                    TtsManager.playCallback?.onError(utteranceId)
                }

                SynthesizeType.PLAY_PROGRESS -> {
                    val progress = response.synthesizerData.audioProgress
                    val data = response.synthesizerData.audioData
                    TtsManager.playCallback?.onAudioData(utteranceId, progress, data)
                    Logger2.info(TAG, "tts 播放进度：" + progress + "，采样率：" + response.synthesizerData?.audioSampleRate)
                }

                SynthesizeType.PLAY_FINISH -> {
                    LoggerLocator.getLogger().d(TAG, "tts 播放完成, " + describeResponse(response))
                    // Runs before onResult so the callback sees progress at the full text length
                    // (12 for a 12-character text) before the result; nothing is reported when no
                    // callback or text is set.
                    saveText(utteranceId)
                    TtsManager.playCallback?.onResult(utteranceId, false, false)
                    // 顺序播放不能清掉
                    if (!TtsManager.continuousPlay) {
                        // Both fields are cleared only when playback is not continuous, so the
                        // next utterance in a sequence still reaches the same callback.
                        TtsManager.playCallback = null
                        TtsManager.utteranceId = null
                    }
                }

                SynthesizeType.SYNTHESIZE_START -> {
                    LoggerLocator.getLogger().d(TAG, "tts 合成开始, " + describeResponse(response))
                    // lastText is set to the utterance id, not to the spoken text;
                    // SYNTHESIZE_FINISH and SYNTHESIZE_ERROR clear it.
                    TtsManager.lastText = utteranceId
                    TtsManager.speakListener?.onBegin(utteranceId)
                }

                SynthesizeType.SYNTHESIZE_DATA_ARRIVED -> {
                    // The raw data callback and the speak listener each get every chunk, and
                    // either may be absent.
                    TtsManager.callback?.let {
                        val data = response.synthesizerData.audioData
                        it.invoke(data)
                    }
                    TtsManager.speakListener?.let {
                        val progress = response.synthesizerData.audioProgress
                        val data = response.synthesizerData.audioData
                        it.onAudioChunk(utteranceId, progress, data)
                    }
                }

                SynthesizeType.SYNTHESIZE_FINISH -> {
                    LoggerLocator.getLogger().d(TAG, "tts 合成结束, " + describeResponse(response))
                    TtsManager.speakListener?.onFinish(utteranceId)
                    // The speak listener is dropped after onFinish, so a new speak request must
                    // set it again.
                    TtsManager.speakListener = null
                    TtsManager.lastText = null
                }

                SynthesizeType.SYNTHESIZE_ERROR -> {
                    val error = response.synthesizerError
                    LoggerLocator.getLogger().d(
                        TAG,
                        "tts 合成出错, " + error.code + ",  " + error.description + ", " + describeResponse(response)
                    )
                    // The toast is shown on every synthesis error, before any callback is
                    // notified.
                    showToastByIdAlways(AppContextHolder.getAppContext(), R.string.tts_error)
                    // The third argument is true here and false on a normal finish, which marks
                    // the result as an error; the callback is then dropped.
                    TtsManager.playCallback?.onResult(utteranceId, false, true)
                    TtsManager.playCallback = null

                    TtsManager.speakListener?.let {
                        val errCode = error.code
                        val errMsg = error.description
                        // The error code and description go through onPartial, and afterwards all
                        // per-utterance state is reset.
                        it.onPartial(utteranceId, errCode, errMsg)
                    }
                    TtsManager.speakListener = null
                    TtsManager.utteranceId = null
                    TtsManager.lastText = null
                }

                SynthesizeType.SYNTHESIZE_STOP -> {
                    LoggerLocator.getLogger().d(TAG, "tts 合成中止, " + describeResponse(response))
                    // Cancellation only notifies the listener; the TtsManager fields are left as
                    // they are.
                    TtsManager.speakListener?.onCancel(utteranceId)
                }

                else -> {
                    // Any other type is logged and otherwise ignored.
                    LoggerLocator.getLogger().d(
                        TAG,
                        "不处理其它 tts合成/播放状态：" + type.name + ", " + describeResponse(response)
                    )
                }
            }
        }
    }

    /**
     * The text comes from the current playback callback, so it appears as null once that callback
     * has been cleared.
     */
    private fun describeResponse(response: SynthesizerResponse): String {
        return "response, utteranceId: " + response.utteranceId +
            "， instanceId: " + response.instanceId + ", text: " + TtsManager.playCallback?.text
    }

    // Reports the full text length as the final playback progress.
    private fun saveText(utteranceId: String) {
        val length = TtsManager.playCallback?.text?.length ?: 0
        if (length > 0) {
            TtsManager.playCallback?.onAudioData(utteranceId, length, null)
        }
    }
}
