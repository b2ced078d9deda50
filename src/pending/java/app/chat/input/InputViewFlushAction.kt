/*
 * Wraps ChatInputController.onMuseClick as a () -> Unit callback.
 */
package app.chat.input

class InputViewFlushAction(
    private val controller: ChatInputController
) : () -> Unit {
    override fun invoke() {
        controller.onMuseClick()
    }
}
