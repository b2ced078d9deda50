/*
 * Hands each IdStatusResponse to the controller's handleRelationResponse along with the JSONObject
 * params fixed when the callback was built.
 */
package app.chat.relation

import app.status2.IdStatusResponse
import org.json.JSONObject

class ResultCallback(
    private val host: RelationEditDialogController,
    private val params: JSONObject,
) : Function1<IdStatusResponse, Unit> {
    override fun invoke(host: IdStatusResponse) {
        this.host.handleRelationResponse(params, host)
    }
}
