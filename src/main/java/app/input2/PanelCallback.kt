/*
 * Forwards keyboard panel events to the fragment. Height changes pass on only while the edit text
 * exists and has focus, and a dismissal triggers the fragment's keyboard-hide handling.
 */
package app.input2

import app.input.InputCallback

internal class PanelCallback(
    private val fragment: InputFragment
) : InputCallback {

    override fun onStateChanged(height: Int, changed: Boolean) {
        val editText = fragment.viewHolder.editText
        if (editText != null && editText.hasFocus()) {
            fragment.updatePanelHeight(height, changed)
        }
    }

    override fun dismiss() {
        fragment.handleKeyboardHide()
    }
}
