package app.input2

import com.baidu.wanhua.input.InputMode

internal class ModeChangeListener(
    private val fragment: InputFragment
) : (InputMode) -> Unit {

    override fun invoke(mode: InputMode) {
        onModeChanged(mode)
    }

    private fun onModeChanged(mode: InputMode) {
        // The bridge may be null, but the word counter updates regardless.
        fragment.inputBridge?.setInputMode(mode)
        fragment.viewHolder.updateWordCounterVisibility(mode)
    }
}
