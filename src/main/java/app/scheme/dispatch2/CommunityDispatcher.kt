/*
 * Handles the "setCommunityInfo" path of the "newcommunity" scheme. invoke checks the entity and
 * action, then handleSetCommunityInfo parses the JSON "params" value into a ChatRequest and passes
 * it to the onResult listener. It then answers the caller with status 0. A missing parameter or
 * malformed JSON reports an error and returns false, and any other path goes to
 * reportUnknownAction.
 */
package app.scheme.dispatch2

import android.content.Context
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException
import org.json.JSONObject
import app.chat.model.ChatInfo
import app.chat.model.ChatRequest
import app.chat.model.SessionState
import app.scheme.dispatch2.EvriLixErrors.isValidAction
import app.scheme.dispatch2.EvriLixErrors.reportJsonError
import app.scheme.dispatch2.EvriLixErrors.reportMissingParam
import app.scheme.dispatch2.EvriLixErrors.reportUnknownAction

/**
 * Scheme dispatcher for community-related actions.
 */
class CommunityDispatcher : UnitedSchemeBaseDispatcher() {

    companion object

    /**
     * Receives each parsed ChatRequest. When it is null, the request is still parsed and still
     * reported to the caller as successful.
     */
    var onResult: ((ChatRequest) -> Unit)? = null

    private fun handleSetCommunityInfo(entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        val params = entity.params["params"] as String?
        if (params == null || params.isEmpty()) {
            reportMissingParam(entity, "params")
            return false
        }
        // onResult runs inside the try block, so a JSONException thrown by the listener is also
        // reported as a JSON error and returns false.
        try {
            val json = JSONObject(params)
            val request = parseCommunityInfo(json)
            onResult?.invoke(request)
        } catch (e: JSONException) {
            reportJsonError(entity, e, "reportYalog")
            return false
        }
        // The success callback with status 0 is sent only after onResult has returned.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    /**
     * Missing string fields default to "", so {"nid":"7"} yields ChatRequest("7", "", likeInfo,
     * chatInfo, "", ""). optJSONObject returns null for an absent or non-object "like" or
     * "chatInfo", and that null is what the parse calls receive.
     */
    fun parseCommunityInfo(json: JSONObject): ChatRequest {
        val likeJson = json.optJSONObject("like")
        var likeInfo = SessionState.DEFAULT.parse(likeJson)

        val chatInfoJson = json.optJSONObject("chatInfo")
        var chatInfo = ChatInfo.FACTORY.parse(chatInfoJson)

        val nid = json.optString("nid", "")
        val topicId = json.optString("topicId", "")
        val promptId = json.optString("promptId", "")
        val characterId = json.optString("characterId", "")

        return ChatRequest(nid, topicId, likeInfo, chatInfo, promptId, characterId)
    }

    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        if (entity == null) return false
        if (!isValidAction(entity)) return false
        return if ("setCommunityInfo" == entity.getPath(false)) {
            handleSetCommunityInfo(entity, callbackHandler)
        } else {
            reportUnknownAction(entity)
        }
    }

    override fun getDispatcherName(): String {
        return "newcommunity"
    }

    /**
     * No sub-dispatchers are used, so every path of this scheme is resolved in invoke.
     */
    override fun getSubDispatcher(pathPart: String?): Class<*>? {
        return null
    }
}
