package app.input2

import app.input.InputCallback

internal class PanelCallback(
    private val fragment: InputFragment
) : InputCallback {

    override fun onStateChanged(state: Int, height: Boolean) {
        val editText = fragment.viewHolder.editText
        // Height changes are ignored unless the edit text exists and has focus.
        if (editText != null && editText.hasFocus()) {
            fragment.updatePanelHeight(state, height)
        }
    }

    override fun dismiss() {
        fragment.handleKeyboardHide2()
    }
}
