/*
 * Handles the "characterManager" scheme. invoke accepts only the path "open", which starts
 * CharacterManagerActivity with extras taken from the URI's query parameters and returns true. A
 * null context or entity sets result 202, and any other path sets result 302; both cases return
 * false. There are no sub-dispatchers.
 */
package app.character.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import com.baidu.dralatec.personal.character.CharacterManagerActivity
import app.link.bridge.LauncherHolder

class CharacterManagerDispatcher : UnitedSchemeBaseDispatcher() {

    override fun getDispatcherName(): String {
        return "characterManager"
    }

    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        // With a null entity there is nowhere to store the 202 result, so only false is returned.
        if (context == null || entity == null) {
            entity?.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        val path = entity.getPath(false)
        if (path == "open") {
            openCharacterManager(context, entity.uri)
            return true
        }
        entity.result = UnitedSchemeUtility.wrapCallbackParams(302)
        return false
    }

    override fun getSubDispatcher(name: String?): Class<*>? {
        return null
    }

    fun openCharacterManager(context: Context, uri: Uri) {
        val intent = Intent(context, CharacterManagerActivity::class.java)
        val page = uri.getQueryParameter("page")
        val type = uri.getQueryParameter("type")
        val characterId = uri.getQueryParameter("characterId")

        // A non-blank page also finishes the calling context when it is an Activity; this happens
        // before the new intent is launched.
        if (page != null && !page.isBlank()) {
            intent.putExtra("page", page)
            (context as? Activity)?.finish()
        }

        // A value that does not parse as an integer is passed as -1, for example "abc" gives -1
        // and "3" gives 3; an absent or empty parameter adds no extra.
        if (!type.isNullOrEmpty()) {
            intent.putExtra("type", type.toIntOrNull() ?: -1)
        }

        if (!characterId.isNullOrEmpty()) {
            intent.putExtra("characterId", characterId.toIntOrNull() ?: -1)
        }
        LauncherHolder.instance.getLauncher().launchIntent(context, intent)
    }
}
