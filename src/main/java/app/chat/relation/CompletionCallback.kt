/*
 * Stores a non-null result in the relation's params, then reports the relation done.
 */
package app.chat.relation

import app.chat.relation2.RelationModel

class CompletionCallback(
    private val host: RelationEditDialogController,
    private val model: RelationModel,
) : Function1<Any?, Unit> {
    override fun invoke(model: Any?) {
        // Null skips the update; completion is still reported.
        model?.let {
            host.updateRelationParam(this.model.params, this.model.item, it)
        }
        host.reportRelationDone(this.model.item, this.model.params.optString("characterId"))
    }
}
