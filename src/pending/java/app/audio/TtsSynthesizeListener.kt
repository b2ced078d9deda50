/*
 * Maps TTS engine events onto SpeechPlayer.playCallback. Progress goes to onProgress. Finish calls
 * a(false, false) and error calls a(true, false), and each then clears playCallback. Start,
 * finish, error and unhandled types are logged with SpeechPlayer.describeResponse, and errors also
 * show a toast.
 */
package app.audio

import com.wantalk.dralatec.R

import com.baidu.tts.client.SpeechSynthesizerListener
import com.baidu.tts.client.SynthesizerResponse
import rl.AppContextHolder
import v8.ToastUtils
import y8.Logger

class TtsSynthesizeListener : SpeechSynthesizerListener {

    override fun onSynthesizeResponse(synthesizerResponse: SynthesizerResponse?) {
        // Responses without a type are ignored.
        if (synthesizerResponse == null) return

        val synthesizeType = synthesizerResponse.synthesizeType ?: return
        when (synthesizeType) {
            SynthesizerResponse.SynthesizeType.PLAY_START -> {
                Logger.a().d("NewTTS", "tts 播放开始: ${SpeechPlayer.describeResponse(synthesizerResponse)}")
            }
            SynthesizerResponse.SynthesizeType.PLAY_PROGRESS -> {
                val synthesizerData = synthesizerResponse.synthesizerData
                val progress = synthesizerData.audioProgress
                SpeechPlayer.playCallback?.onProgress(progress)
            }
            SynthesizerResponse.SynthesizeType.PLAY_FINISH -> {
                Logger.a().d("NewTTS", "tts 播放完成, ${SpeechPlayer.describeResponse(synthesizerResponse)}")
                SpeechPlayer.playCallback?.a(false, false)
                // Later events reach no callback until playCallback is set again.
                SpeechPlayer.playCallback = null
            }
            // Data-arrival events are dropped without logging, unlike the else branch.
            SynthesizerResponse.SynthesizeType.SYNTHESIZE_DATA_ARRIVED -> {}
            SynthesizerResponse.SynthesizeType.SYNTHESIZE_ERROR -> {
                val error = synthesizerResponse.synthesizerError
                Logger.a().d("NewTTS", "tts 合成出错, error:$error,${SpeechPlayer.describeResponse(synthesizerResponse)}")
                SpeechPlayer.playCallback?.a(true, false)
                // Uses the application context, as the listener holds none of its own.
                val appContext = AppContextHolder.a()
                ToastUtils.i(appContext, R.string.audio_tts_play_error)
                SpeechPlayer.playCallback = null
            }
            else -> {
                val typeName = synthesizeType.name
                Logger.a().d("NewTTS", "不处理其它 tts合成/播放状态：：$typeName, ${SpeechPlayer.describeResponse(synthesizerResponse)} ")
            }
        }
    }
}
