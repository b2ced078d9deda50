/*
 * Handles the "characterManager" scheme. invoke checks its inputs, sends the path "open" to the
 * character manager activity and gives every other path an error result. No sub-dispatchers are
 * offered, so paths are resolved only here.
 */
package app.character2

import android.content.Context
import android.content.Intent
import com.baidu.android.util.android.ActivityUtils
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import com.baidu.dralatec.personal.character.CharacterManagerActivity

/**
 * 角色管理页面的 scheme 分发
 */
class CharacterSchemeDispatcher : UnitedSchemeBaseDispatcher() {

    override fun invoke(
        context: Context?,
        scheme: UnitedSchemeEntity?,
        callbackHandler: CallbackHandler?
    ): Boolean {
        // A missing context or scheme returns false. A result code is set only when the scheme
        // itself exists to carry it.
        if (scheme == null || context == null) {
            scheme?.let {
                it.result = UnitedSchemeUtility.wrapCallbackParams(202)
            }
            return false
        }
        return when (scheme.getPath(false)) {
            "open" -> {
                openCharacterManager(context)
                true
            }
            else -> {
                // Unknown paths get a different result code from missing input, and still return
                // false.
                scheme.result = UnitedSchemeUtility.wrapCallbackParams(302)
                false
            }
        }
    }

    fun openCharacterManager(context: Context) {
        ActivityUtils.startActivitySafely(context, Intent(context, CharacterManagerActivity::class.java))
    }

    override fun getDispatcherName(): String {
        return "characterManager"
    }

    override fun getSubDispatcher(name: String?): Class<UnitedSchemeBaseDispatcher>? {
        return null
    }
}
