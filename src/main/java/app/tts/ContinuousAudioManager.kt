/*
 * Plays a stream of text chunks as one continuous TTS session and passes playback events on to a
 * PlayerListener. start opens the session with the first chunk, enqueue adds later chunks, and
 * each onResult drops the finished head of speakQueue and moves one waiting chunk from
 * backlogQueue into it. The session ends when speakQueue drains after a final chunk has been
 * enqueued.
 */
package app.tts

import android.content.Context
import app.speech.VoiceListener
import java.util.concurrent.LinkedTransferQueue
import app.link.bridge.LoggerLocator

object ContinuousAudioManager : VoiceListener {

    private var currentIdentifier: String = ""

    private val speakQueue = LinkedTransferQueue<String>()
    private val backlogQueue = LinkedTransferQueue<String>()

    private var finalQueued = false
    private var voiceConfig: SpeakParams? = null

    private var callback: PlayerListener? = null


    override fun onStart(utteranceId: String) {
        speakQueue.peek()?.let {
            callback?.onMessageReceived(utteranceId, it)
        }
    }

    override fun onResult(utteranceId: String, isInterrupt: Boolean, isError: Boolean) {
        speakQueue.poll()
        // Both checks are needed, because an empty queue on its own may only mean that the next
        // chunk has not arrived yet.
        if (speakQueue.isEmpty() && finalQueued) {
            LoggerLocator.getLogger().d("ContinuousAudioManager", "TTS连续语音播放完成, isInterrupt: $isInterrupt, isError: $isError")
            reset()
            TtsManager.instance.markContinuousEnd()
            callback?.onStatusChanged(utteranceId, isInterrupt, isError)
            callback = null
        } else {
            if (backlogQueue.size > 0) {
                backlogQueue.poll()?.let {
                    speakQueue.add(it)

                    TtsManager.instance.appendText(it, voiceConfig)

                }
            }
        }
    }

    override fun onAudioData(utteranceId: String, index: Int, data: ByteArray) {
        speakQueue.peek()?.let {
            callback?.onEventReported(utteranceId, it, index)
        }
    }

    override fun getText(): String = speakQueue.peek() ?: ""

    override fun onError(utteranceId: String) {

    }

    fun start(context: Context, identify: String, text: String, voice: SpeakParams?, callback: PlayerListener) {
        // A new start drops the previous session's queued text and does not notify that session's
        // listener.
        if (currentIdentifier.isNotEmpty()) {
            reset()
        }

        currentIdentifier = identify
        voiceConfig = voice
        this.callback = callback
        this.finalQueued = false

        // When the delegate reports available, the session closes at once with an interrupted
        // status and nothing is played.
        if (SdkHolder.INSTANCE.delegate.isAvailable(context)) {
            LoggerLocator.getLogger().d("ContinuousAudioManager", "连续播放聊天页面不可见，不可播放tts")
            this.callback?.onStatusChanged(generateUtteranceId(), true, false)
            this.callback = null
            this.reset()
        } else {
            speakQueue.add(text)

            TtsManager.instance.play(context, text, voice, this, true)
        }
    }

    fun enqueue(text: String, isFinal: Boolean) {
        if (finalQueued) return

        // The final flag is set before the empty check, so an empty final chunk still ends the
        // session once playback drains.
        if (isFinal) {
            finalQueued = true
        }

        if (text.isEmpty()) {
            return
        }

        // 正在播放的队列已满时先放入缓存队列
        if (speakQueue.size >= 3) {
            backlogQueue.add(text)
        } else {
            speakQueue.add(text)

            TtsManager.instance.appendText(text, voiceConfig)
        }
    }

    fun isCurrentIdentifier(identifier: String): Boolean {
        return identifier.isNotEmpty() && identifier == currentIdentifier
    }

    /**
     * finalQueued, voiceConfig and callback are left as they are, and start sets them again.
     */
    fun reset() {
        currentIdentifier = ""
        speakQueue.clear()
        backlogQueue.clear()
    }
}
