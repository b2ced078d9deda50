/*
 * Tracks the input box mode, the mode and text before it, and a floating flag, and turns each real
 * change into one bridge call followed by modeChangeCallback. Only switchInputMode changes state;
 * the query methods just read mode or keepAfterSend. A repeated call with the same mode and text
 * still updates state but skips the bridge and the callback.
 */
package input.fragment

import app.input.InputModeSwitchable
import app.input2.InputController
import app.link.bridge.LoggerLocator
import com.baidu.wanhua.input.InputMode

class InputModeController constructor(private val bridge: InputController) : InputModeSwitchable {
    var modeChangeCallback: ((InputMode) -> Unit)? = null

    private var mode: InputMode = InputMode.MODE_ENTRY
    /**
     * Starts equal to mode, so a first switch to MODE_ENTRY with null text counts as no change.
     */
    private var lastMode: InputMode? = InputMode.MODE_ENTRY
    private var text: String? = null
    private var lastText: String? = null
    private var keepAfterSend: Boolean = false

    override fun isAudioMode(): Boolean = mode == InputMode.MODE_AUDIO

    override fun getCurrentMode(): InputMode = mode

    override fun isNormalMode(): Boolean = mode == InputMode.MODE_NORMAL

    override fun isShowMoreMode(): Boolean {
        return mode == InputMode.MODE_SHOW_MORE
    }

    override fun isEntryMode(): Boolean {
        return mode == InputMode.MODE_ENTRY
    }

    override fun isFloatingMode(): Boolean {
        return keepAfterSend
    }

    override fun switchInputMode(mode: InputMode, text: String?, keepAfterSend: Boolean?) {
        updateMode(mode)
        updateText(text)
        // Floating only in MODE_NORMAL with an explicit true; any other mode clears it, even when
        // the call then returns early.
        this.keepAfterSend = mode == InputMode.MODE_NORMAL && keepAfterSend == true
        // lastMode and lastText were just set to the values from before this call, so this
        // compares the new state with the previous one.
        if (lastMode == this.mode && lastText == text) {
            return
        }
        LoggerLocator.getLogger().d("input_trace", "切换输入框模式: $mode")
        when (mode) {
            InputMode.MODE_NORMAL -> bridge.hidePanel()
            InputMode.MODE_LOCKED -> bridge.reset()
            // Reads the raw parameter, not the field, so a null value starts recording with true.
            InputMode.MODE_AUDIO -> bridge.setRecording(keepAfterSend ?: true)
            InputMode.MODE_ENTRY -> if (text != null) {
                bridge.setHint(text)
            }
            InputMode.MODE_SHOW_MORE -> bridge.showPanel()
            else -> {}
        }
        // 通知模式变化回调
        modeChangeCallback?.invoke(mode)
    }

    override fun getPreviousInputMode(): InputMode? = lastMode

    private fun updateMode(mode: InputMode) {
        lastMode = this.mode
        this.mode = mode
    }

    private fun updateText(text: String?) {
        lastText = this.text
        this.text = text
    }
}
