/*
 * Receives speech recognition events and reflects them in the fragment's input view. Recognized
 * text is shown with the cursor moved to the end, and countdown text is displayed. A VAD change,
 * an error and the end of recording each leave audio mode for the current input mode. Every event
 * except onStatus is logged under the InputFragment tag.
 */
package app.input2

import app.asr.EventCodes
import app.asr.RecognizeCallback
import appcontext.AppContextHolder
import chat.toast.showToast
import com.baidu.android.util.connect.NetWorkUtils
import app.link.bridge.LoggerLocator

internal class RecordCallback(
    private val fragment: InputFragment
) : RecognizeCallback {

    override fun onText(text: String, tag: String?) {
        LoggerLocator.getLogger().d("InputFragment", "recordFinish result: $text")
        fragment.viewHolder.showRecognizedText(text)
        fragment.viewHolder.moveCursorToEnd()
    }

    override fun onVadChanged(status: Boolean) {
        LoggerLocator.getLogger().d("InputFragment", "cancel hander: $status")
        // Audio mode is left whatever the status value is.
        fragment.viewHolder.exitAudioMode(fragment.viewHolder.getInputMode())
    }

    override fun onCountDown(remainingSeconds: String) {
        LoggerLocator.getLogger().d("InputFragment", "onCountDown countdownTime: $remainingSeconds")
        fragment.viewHolder.showLeftTime(remainingSeconds)
    }

    override fun onVoiceRecognized(text: String) {
        LoggerLocator.getLogger().d("InputFragment", "onVoiceRecognized text: $text")
        fragment.viewHolder.showRecognizedText(text)
        fragment.viewHolder.moveCursorToEnd()
    }

    override fun onRecordError(errorCode: String?, message: String) {
        LoggerLocator.getLogger().d("InputFragment", "recordError errorCode: $errorCode, errorMsg: $message")
        // No network takes priority and shows its toast even for the stop code. With a network,
        // any code other than the stop code gets the general error toast, and the stop code shows
        // none.
        if (!NetWorkUtils.isConnected(AppContextHolder.getAppContext())) {
            showToast(AppContextHolder.getAppContext(), 2131559852)
        } else if (errorCode != EventCodes.stopCode) {
            showToast(AppContextHolder.getAppContext(), 2131558868)
        }
        // Audio mode is left after every error, whether or not a toast appeared.
        fragment.viewHolder.exitAudioMode(fragment.viewHolder.getInputMode())
    }

    override fun onEnd() {
        LoggerLocator.getLogger().d("InputFragment", "out of time")
        // Only this path stops the recorder before leaving audio mode.
        fragment.recorder.stopRecord()
        fragment.viewHolder.exitAudioMode(fragment.viewHolder.getInputMode())
    }

    /**
     * Status updates are ignored.
     */
    override fun onStatus(status: Int) {
    }
}
