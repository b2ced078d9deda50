/*
 * Turns a click into a fragment submit call chosen by the stored action string. The click type is
 * ignored, and an action other than the two listed does nothing.
 */
package app.input2

internal class ActionClickListener(
    private val action: String,
    private val fragment: InputFragment
) : (String) -> Unit {
    override fun invoke(clickType: String) = handleAction(clickType)

    private fun handleAction(clickType: String) {
        when (action) {
            "magic_slash" -> fragment.submitChatRequest(false)
            "velnedor" -> fragment.submitInputText()
        }
    }
}
