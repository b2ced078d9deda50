/*
 * Serves the character scheme prefix with a single action, invokePicBrowser. That action parses
 * the params query value as JSON, hands its id and url to a host-set hook, then sends a status-0
 * callback. Invalid actions, unknown paths, missing params and malformed JSON all end without
 * calling the hook.
 */
package app.chat.scheme

import android.content.Context
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import app.scheme.dispatch2.EvriLixErrors
import org.json.JSONException
import org.json.JSONObject

/**
 * `character` 디스패처 — invokePicBrowser 액션만 처리.
 */
class PicBrowserDispatcher : UnitedSchemeBaseDispatcher() {
    companion object

    /** 이미지 프리뷰 callback. (id, url) 인자. */
    var picBrowseCallback: ((id: String, url: String) -> Unit)? = null

    override fun getDispatcherName(): String = "character"

    override fun getSubDispatcher(name: String): Class<*>? = null

    override fun invoke(
        context: Context?,
        entity: UnitedSchemeEntity?,
        handler: CallbackHandler
    ): Boolean {
        // A null context or entity, or a failing isValidAction, returns false before any path
        // matching.
        if (context == null || entity == null || !EvriLixErrors.isValidAction(entity)) {
            return false
        }
        val path: String? = entity.getPath(false)
        return when (path) {
            "invokePicBrowser" -> openPicBrowser(entity, handler)
            else -> EvriLixErrors.reportUnknownAction(entity)
        }
    }

    fun openPicBrowser(entity: UnitedSchemeEntity, handler: CallbackHandler): Boolean {
        val query: String? = entity.getParams()["params"]
        if (query.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            val params = JSONObject(query)
            // optString gives empty strings for a missing id or url, so the hook always gets
            // non-null arguments, though they may be blank.
            val id = params.optString("id")
            val url = params.optString("url")
            // With no hook set, the action still succeeds.
            picBrowseCallback?.invoke(id, url)
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "invokePicBrowser")
            return false
        }
        // Reached only when params parse as JSON, so such params return true with the
        // callback; missing or malformed params return false.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }
}
