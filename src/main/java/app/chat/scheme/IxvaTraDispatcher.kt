/*
 * Routes ixvaTra scheme actions either to a character detail opener or to a bot landing route,
 * replying through the scheme callback with status 0 on success. Unlike the other dispatchers in
 * this package, invoke checks only for a null context and entity, and it accepts a null callback
 * handler that is passed on to each handler. Both handlers parse the params query value as JSON.
 * routePage and routeTheater share one implementation whose outcome depends on the handler's type:
 * a BaseCallbackHandler receives the parsed bot info as its config, while any other handler leads
 * to a direct character launch.
 */
package app.chat.scheme

import android.content.Context
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import app.base.BaseCallbackHandler
import app.chat.landing5.BotInfo
import app.chat.transition.CharacterLauncher
import app.link.bridge.LoggerLocator
import app.scheme.dispatch2.EvriLixErrors
import chat.landing.CharacterDetailLauncher
import chat.landing.CharacterDetailStyle
import app.json.JsonUtils
import json.JsonValidator
import org.json.JSONException
import org.json.JSONObject

/**
 * Dispatch handler for the `ixvaTra` scheme.
 *
 * Handles: characterDetail, routePage, routeTheater.
 */
class IxvaTraDispatcher : UnitedSchemeBaseDispatcher() {
    companion object {}

    override fun getDispatcherName(): String = "ixvaTra"

    override fun getSubDispatcher(name: String?): Class<*>? = null

    /**
     * The handler may be null here; it is passed unchanged to the action handlers and on to
     * callCallback.
     */
    override fun invoke(
        context: Context?,
        entity: UnitedSchemeEntity?,
        handler: CallbackHandler?
    ): Boolean {
        // No isValidAction check is made here, so any non-null entity proceeds to path matching.
        if (context == null || entity == null) {
            return false
        }
        val path: String? = entity.getPath(false)
        // Unknown paths return whatever reportUnknownAction gives.
        return when (path) {
            "characterDetail" -> handleOpenCharacterDetail(context, entity, handler)
            "routePage" -> handleRouteLanding(context, entity, handler)
            "routeTheater" -> handleRouteTheater(context, entity, handler)
            else -> EvriLixErrors.reportUnknownAction(entity)
        }
    }

    /**
     * characterDetail — opens the character detail page for `url`.
     * Params: url, background, dynamicUrl, bgColor, detailStartColor, detailEndColor
     */
    fun handleOpenCharacterDetail(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        val params: String? = entity.getParams()["params"]
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            // Missing fields become empty strings through optString and are passed to the launcher
            // rather than rejected.
            val json = JSONObject(params)
            CharacterDetailLauncher.open(
                context,
                json.optString("url"),
                CharacterDetailStyle(
                    background = json.optString("background"),
                    dynamicUrl = json.optString("dynamicUrl"),
                    bgColor = json.optString("bgColor"),
                    detailStartColor = json.optString("detailStartColor"),
                    detailEndColor = json.optString("detailEndColor"),
                )
            )
            // The callback is sent only after open returns without throwing, because it sits
            // inside the try.
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
            return true
        } catch (e: JSONException) {
            // The error is reported under the label openCharacterDetail, not under the
            // characterDetail action name.
            EvriLixErrors.reportJsonError(entity, e, "openCharacterDetail")
            return false
        }
    }


    fun handleRouteLanding(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        val params: String? = entity.getParams()["params"]
        // Logging happens before validation, so null or empty params are logged too.
        LoggerLocator.getLogger().d("IxvaTra", "routeLanding $params")
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        // A value that parses but counts as empty for JsonValidator is reported as a missing
        // param, the same as an absent one.
        val jsonElement = JsonUtils.parse(params)
        if (JsonValidator.isEmpty(jsonElement)) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        val botInfo = BotInfo()
        // The null-safe call leaves botInfo at its defaults if the parsed element is null.
        jsonElement?.let { botInfo.fromJson(it) }
        // A BaseCallbackHandler supplies its current page URL as the refer URL and takes the bot
        // info as its config, with no launch here; any other handler, including null, launches the
        // character directly.
        if (handler is BaseCallbackHandler) {
            entity.setReferUrl(handler.getCurrentPageUrl())
            handler.config = botInfo
        } else {
            CharacterLauncher.launchCharacter(context, botInfo)
        }
        // Success is reported on both branches.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    fun handleRouteTheater(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        // routeTheater behaves exactly like routePage, including its routeLanding log message and
        // its result.
        return handleRouteLanding(context, entity, handler)
    }
}
