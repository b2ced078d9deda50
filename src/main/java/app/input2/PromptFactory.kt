/*
 * Builds an InputPresenter from the fragment, its activity and its chat info. It sets the
 * fragment's input bridge as the presenter's listener before returning it.
 */
package app.input2

internal class PromptFactory(
    private val fragment: InputFragment
) : () -> InputPresenter {
    override fun invoke(): InputPresenter {
        val presenter = InputPresenter(fragment, fragment.activity, fragment.chatInfo)
        presenter.listener = fragment.inputBridge
        return presenter
    }
}
