/*
 * Passes each ValueLabel it receives to the dialog controller's handleResult.
 */
package app.chat.relation

import app.value.ValueLabel

class ErrorCallback(
    private val host: RelationEditDialogController,
) : Function1<ValueLabel, Unit> {
    override fun invoke(host: ValueLabel) {
        this.host.handleResult(host)
    }
}
