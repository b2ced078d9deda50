/*
 * Callback that submits a chat request on the fragment with the flag set to true.
 */
package app.input2

internal class EnableAction(
    private val fragment: InputFragment
) : () -> Unit {
    override fun invoke() = enableInput()

    private fun enableInput() {
        fragment.submitChatRequest(true)
    }
}
