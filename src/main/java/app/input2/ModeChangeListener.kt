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
        // The function panel (more: theaters, restart, history) floats over the page while the bar is in its mode.
        fragment.inputBridge?.setFloating(mode == InputMode.MODE_FUNC_MORE)
        fragment.viewHolder.updateWordCounterVisibility(mode)
    }
}
