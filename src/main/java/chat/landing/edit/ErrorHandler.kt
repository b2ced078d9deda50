/*
 * Forwards each received error label unchanged to the manager's onCancelClick, with no filtering.
 */
package chat.landing.edit

import app.value.ValueLabel

internal class ErrorHandler(
    private val controller: LandingEditManager
) : (ValueLabel) -> Unit {

    private fun handleError(it: ValueLabel) {
        controller.onCancelClick(it)
    }

    override fun invoke(p1: ValueLabel) {
        handleError(p1)
    }
}
