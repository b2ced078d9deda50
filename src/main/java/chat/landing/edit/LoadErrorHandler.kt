/*
 * Routes each load error label to the manager's onCloseClick, whereas ErrorHandler routes its
 * labels to onCancelClick.
 */
package chat.landing.edit

import app.value.ValueLabel

internal class LoadErrorHandler(
    private val controller: LandingEditManager
) : (ValueLabel) -> Unit {

    private fun handleLoadError(it: ValueLabel) = controller.onCloseClick(it)

    override fun invoke(p1: ValueLabel) {
        handleLoadError(p1)
    }
}
