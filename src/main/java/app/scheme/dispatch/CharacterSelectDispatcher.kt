/*
 * Routes createAbility scheme calls: once the context, the scheme and EvriLixErrors.isValidAction
 * have all passed, the selectCharacter path starts CharacterManagerActivity for selection and
 * hands it a CharacterSelectCallback that holds the caller's CallbackHandler and scheme. When a
 * character is picked, that callback builds a JSON object from the BotCard and the character id
 * and sends it back through UnitedSchemeUtility, wrapped with code 0. Any other path is passed to
 * EvriLixErrors.reportUnknownAction, and its result becomes invoke's result.
 */
package app.scheme.dispatch

import android.content.Context
import android.content.Intent
import app.character.list.CharacterCallback
import app.scheme.dispatch2.EvriLixErrors
import app.bot.BotCard
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import com.baidu.dralatec.personal.character.CharacterManagerActivity
import org.json.JSONObject

/**
 * Handles createAbility/selectCharacter: opens the character picker and passes
 * the selected character back through the callback.
 */
internal class CharacterSelectDispatcher : UnitedSchemeBaseDispatcher() {
    companion object

    fun openCharacterSelector(
        nac: Context,
        scheme: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        Intent(nac, CharacterManagerActivity::class.java).putExtra("isSelectCharacters", true)
        // Returns true once the picker is started; the chosen character reaches the caller later
        // through CharacterSelectCallback, not through this return value.
        CharacterManagerActivity.startForSelect(nac, CharacterSelectCallback(callbackHandler, scheme))
        return true
    }

    override fun invoke(context: Context?, scheme: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        if (context == null) return false
        if (scheme == null) return false
        // Each failed check returns false before the path is read.
        if (!EvriLixErrors.isValidAction(scheme)) return false

        // getPath(false) gives the action name, and only "selectCharacter" is handled.
        return when (scheme.getPath(false)) {
            "selectCharacter" -> openCharacterSelector(context, scheme, callbackHandler)
            else -> EvriLixErrors.reportUnknownAction(scheme)
        }
    }

    override fun getDispatcherName(): String {
        return "createAbility"
    }

    override fun getSubDispatcher(subPath: String?): Class<*>? {
        return null
    }

    // -----------------------------------------------------------------------
    // Reports the selected character to the caller as JSON
    // -----------------------------------------------------------------------
    class CharacterSelectCallback(
        val callbackHandler: CallbackHandler?,
        val scheme: UnitedSchemeEntity
    ) : CharacterCallback {
        /**
         * The card's background is sent under the key "pic", and characterId, which is separate
         * from the card, is sent as "id".
         */
        override fun onCharacterSelected(info: BotCard, characterId: String) {
            val json = JSONObject().apply {
                put("gender", info.gender)
                put("pic", info.background)
                put("name", info.name)
                put("id", characterId)
            }
            // callbackHandler is nullable here because it is passed through from invoke without a
            // null check.
            UnitedSchemeUtility.callCallback(
                callbackHandler,
                scheme,
                UnitedSchemeUtility.wrapCallbackParams(json, 0)
            )
        }
    }
}
