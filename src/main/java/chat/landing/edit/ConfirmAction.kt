/*
 * When invoked, this zero-argument action passes the captured selection's content to the manager's
 * showError.
 */
package chat.landing.edit

import app.ixvatra.edit.EditSelectAdapterModel

internal class ConfirmAction(
    private val controller: LandingEditManager,
    private val payload: EditSelectAdapterModel
) : () -> Unit {

    private fun handleConfirm() {
        controller.showError(payload.content)
    }

    override fun invoke() {
        handleConfirm()
    }
}
