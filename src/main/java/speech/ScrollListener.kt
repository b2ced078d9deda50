package speech

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The last seconds of a voice input session on the main thread: once the session has run 53 s,
 * the remaining seconds are counted down to the listener each second, then the session is ended.
 * Every tick is a MSG_FINISH_COUNT_DOWN message, so cancelCountdown stops the count at any point.
 */
class ScrollListener(private val manager: SpeechRecognizeManager) : Handler(Looper.getMainLooper()) {

    private var remaining = COUNTDOWN_SECONDS

    override fun handleMessage(msg: Message) {
        if (msg.what != MSG_FINISH_COUNT_DOWN || !manager.recordTimedOut) {
            remaining = COUNTDOWN_SECONDS
            return
        }
        if (remaining > 0) {
            manager.listener?.onCountDown(remaining.toString())
            remaining--
            sendEmptyMessageDelayed(MSG_FINISH_COUNT_DOWN, 1000)
        } else {
            remaining = COUNTDOWN_SECONDS
            manager.listener?.onEnd()
        }
    }

    companion object {
        private const val MSG_FINISH_COUNT_DOWN = 12
        private const val COUNTDOWN_SECONDS = 7
    }
}
