/*
 * Wraps ChatInputController.onInputSubmit as a (Boolean) -> Unit callback.
 */
package app.chat.input

class InputViewToggleAction(
    private val controller: ChatInputController
) : (Boolean) -> Unit {
    override fun invoke(toggled: Boolean) {
        controller.onInputSubmit(toggled)
    }
}
