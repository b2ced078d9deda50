/*
 * Routes chat scheme actions by path to six handlers, and each handler answers through the scheme
 * callback with status 0 on success. Most of the work is handed to the host, which sets the
 * nullable hook properties; when a hook is unset, the action still sends the same success
 * callback. The params-based handlers all follow one order: read the params query value, reject it
 * if empty, parse it as JSON, act on it, then send the callback. getTheaterInfo reads no params
 * and builds its JSON result from the theater provider instead.
 */
package app.chat.scheme

import android.content.Context
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import app.share.CallbackHolder
import share.ImageSaver.DefaultProvider
import app.theme.config.CharacterInfo
import prefetch.PreFetcher
import cache.PreFetchInfo
import app.scheme.dispatch2.EvriLixErrors
import appcontext.AppContextHolder
import org.json.JSONException
import org.json.JSONObject

/**
 * EvriLix dispatcher for `chat` actions.
 *
 * The host injects platform-dependent behaviour through the callback properties.
 */
class ChatDispatcher : UnitedSchemeBaseDispatcher() {

    companion object

    /** Host-injected hooks. */
    var fe2naCallback: ((JSONObject) -> Unit)? = null
    /**
     * Receives the whole parsed params object of enterImgShareMode; if it is left null, that
     * action does nothing but still succeeds.
     */
    var imgShareModeCallback: ((JSONObject) -> Unit)? = null
    /**
     * Receives the count field of shareSelectedCount, which is 0 when the field is missing or not
     * numeric.
     */
    var shareCountCallback: ((Int) -> Unit)? = null
    /**
     * Queried on each getTheaterInfo call; a null provider or a null result yields an empty JSON
     * object in the callback.
     */
    var theaterInfoProvider: (() -> CharacterInfo?)? = null

    override fun getDispatcherName(): String = "chat"

    /**
     * There are no nested dispatchers, so every chat action is resolved by the when in invoke.
     */
    override fun getSubDispatcher(name: String?): Class<*>? = null

    override fun invoke(
        context: Context?,
        entity: UnitedSchemeEntity?,
        handler: CallbackHandler
    ): Boolean {
        // A null context or entity, or an entity that fails isValidAction, returns false before
        // any path matching or handler runs.
        if (context == null || entity == null || !EvriLixErrors.isValidAction(entity)) {
            return false
        }
        // The path is compared exactly against the six action names, and anything else falls to
        // the unknown-action branch.
        val path: String? = entity.getPath(false)
        // The else branch returns from invoke directly with whatever reportUnknownAction gives, so
        // handled is never assigned for unknown paths.
        val handled: Boolean = when (path) {
            "getTheaterInfo" -> handleGetTheaterInfo(context, entity, handler)
            "prefetch" -> handlePrefetch(entity, handler)
            "saveImg" -> handleSaveImg(entity, handler)
            "enterImgShareMode" -> handleEnterImgShareMode(entity, handler)
            "fe2na" -> handleFe2na(entity, handler)
            "shareSelectedCount" -> handleShareSelectedCount(entity, handler)
            else -> return EvriLixErrors.reportUnknownAction(entity)
        }
        return handled
    }

    fun handleGetTheaterInfo(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler): Boolean {
        // runCatching catches any throwable in the block, JSON or not, but only a JSONException is
        // reported; getOrDefault(true) makes the method return true in every case.
        return runCatching {
            val result = JSONObject()
            // With a provider result present, pageType takes the info's type and storyId takes its
            // level; otherwise the result stays an empty object.
            theaterInfoProvider?.invoke()?.let { theaterInfo ->
                result.put("pageType", theaterInfo.type)
                result.put("storyId", theaterInfo.level)
            }
            // wrapCallbackParams wraps the result with status 0, and the callback's return value
            // is stored as the entity result.
            entity.result = UnitedSchemeUtility.callCallback(
                handler,
                entity,
                UnitedSchemeUtility.wrapCallbackParams(result, 0)
            )
            true
        }.onFailure { error ->
            if (error is JSONException) {
                EvriLixErrors.reportJsonError(entity, error, "getTheaterInfo")
            }
        }.getOrDefault(true)
    }

    fun handlePrefetch(entity: UnitedSchemeEntity, handler: CallbackHandler): Boolean {
        // Every params-based handler reads this single params query value, which must hold a JSON
        // object string.
        val params: String? = entity.getParams()["params"]
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            val json = JSONObject(params)
            // optString returns an empty string, not null, for a missing key, so type and url are
            // never null here despite their declared types.
            val type: String? = json.optString("type")
            val url: String? = json.optString("url")
            val request = PreFetchInfo(type, url)
            // The catch covers only JSONException; any other exception from PreFetchInfo or fetch
            // propagates out of this method.
            PreFetcher.getInstance().fetch(request)
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "prefetch")
            return false
        }
        // A JSON failure is reported and returns false, as in every params-based chat action.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    /** Superseded by album.image.download but still routed. */
    @Deprecated("instead of album.image.download")
    fun handleSaveImg(entity: UnitedSchemeEntity, handler: CallbackHandler): Boolean {
        val params: String? = entity.getParams()["params"]
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            val json = JSONObject(params)
            val url: String? = json.optString("url")
            // The image is resolved from url, which is empty if the field is missing, and saved
            // through the default provider with the string wh_chat and the application context,
            // since this handler receives no context.
            val image = CallbackHolder.instance.fromUrl(url)
            DefaultProvider.getDefault().saveImage(
                AppContextHolder.getAppContext(),
                "wh_chat",
                image,
                null
            )
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "saveImg")
            return false
        }
        // The success callback is sent as soon as saveImage returns; nothing here checks whether
        // the save succeeded.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    fun handleEnterImgShareMode(entity: UnitedSchemeEntity, handler: CallbackHandler): Boolean {
        val params: String? = entity.getParams()["params"]
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            val json = JSONObject(params)
            // The parse runs even with no hook set, so malformed JSON returns false, while valid
            // JSON succeeds even though nothing acts on it.
            imgShareModeCallback?.invoke(json)
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "enterImgShareMode")
            return false
        }
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    fun handleFe2na(entity: UnitedSchemeEntity, handler: CallbackHandler): Boolean {
        val params: String? = entity.getParams()["params"]
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            val json = JSONObject(params)
            // This follows the same contract as enterImgShareMode: the parsed object goes to
            // fe2naCallback, and success is reported whether or not the hook is set.
            fe2naCallback?.invoke(json)
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "fe2na")
            return false
        }
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    fun handleShareSelectedCount(entity: UnitedSchemeEntity, handler: CallbackHandler): Boolean {
        val params: String? = entity.getParams()["params"]
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            val json = JSONObject(params)
            // optInt yields 0 for a missing or non-numeric count, so params of {} pass 0 to the
            // hook.
            shareCountCallback?.invoke(json.optInt("count"))
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "shareSelectedCount")
            return false
        }
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

}
