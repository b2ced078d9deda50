/*
 * Writes a chosen gender id into the relation's params, then reports the relation done.
 */
package app.chat.relation

import app.chat.relation2.RelationGenderModel
import app.chat.relation2.RelationModel

class CharacterCallback(
    private val host: RelationEditDialogController,
    private val model: RelationModel,
) : Function1<Any?, Unit> {
    override fun invoke(model: Any?) {
        host.updateRelationParam(
            this.model.params,
            this.model.item,
            (model as? RelationGenderModel)?.id ?: 0
        )
        host.reportRelationDone(this.model.item, this.model.params.optString("characterId"))
    }
}
