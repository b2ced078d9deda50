/*
 * Routes messageCenter scheme calls: after null checks on the context and the scheme, the
 * routePage path builds an explicit intent for WhMessageActivity, starts it through
 * AppLauncher.startTarget and returns true. No callback is sent when the screen opens, and any
 * other path is passed to EvriLixErrors.reportUnknownAction, whose result is returned.
 */
package app.scheme.dispatch

import android.content.Context
import android.content.Intent
import app.launcher.AppLauncher
import app.scheme.dispatch2.EvriLixErrors
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.dralatec.message.ui.WhMessageActivity

/**
 * Handles messageCenter/routePage by opening WhMessageActivity.
 */
internal class MessageCenterDispatcher : UnitedSchemeBaseDispatcher() {
    companion object

    fun openMessageCenter(
        context: Context,
        scheme: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        val intent = Intent(context, WhMessageActivity::class.java)
        AppLauncher.startTarget(context, intent)
        return true
    }

    override fun invoke(context: Context?, scheme: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        // Only the two null checks run here; EvriLixErrors.isValidAction is not called before the
        // path is read.
        if (context == null || scheme == null) return false
        return when (scheme.getPath(false)) {
            "routePage" -> openMessageCenter(context, scheme, callbackHandler)
            else -> EvriLixErrors.reportUnknownAction(scheme)
        }
    }

    override fun getDispatcherName(): String {
        return "messageCenter"
    }

    override fun getSubDispatcher(subPath: String?): Class<*>? {
        // Returns null for every subPath, so invoke handles all paths itself.
        return null
    }
}
