/*
 * Handles scheme calls addressed to the "navbar" dispatcher. invoke checks the context and entity,
 * then dispatches on the path to one of two handlers. Each handler calls a method on the Context
 * when it implements the matching interface, then reports status 0 through the callback.
 */
package app.navbar

import android.content.Context
import app.scheme.dispatch2.EvriLixErrors
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility

class NavbarDispatcher : UnitedSchemeBaseDispatcher() {

    override fun getDispatcherName(): String {
        return "navbar"
    }

    override fun invoke(
        context: Context?,
        entity: UnitedSchemeEntity?,
        handler: CallbackHandler?
    ): Boolean {
        // A null input, or an entity that fails validation, returns false without using the
        // handler.
        if (context == null || entity == null) {
            return false
        }
        if (!EvriLixErrors.isValidAction(entity)) {
            return false
        }
        // Paths are matched exactly. Any other path goes to reportUnknownAction, and its result is
        // returned.
        val path = entity.getPath(false)
        if (path == "hideBackBtn") {
            return handleHideBackButton(context, entity, handler)
        } else if (path == "showMenuBtn") {
            return handleShowMenuButton(context, entity, handler)
        } else {
            return EvriLixErrors.reportUnknownAction(entity)
        }
    }

    fun handleHideBackButton(
        context: Context,
        entity: UnitedSchemeEntity,
        handler: CallbackHandler?
    ): Boolean {
        // A context that is not Refreshable still gets the success callback.
        if (context is Refreshable) {
            (context as Refreshable).refresh()
        }
        // The result of callCallback is stored on the entity.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    fun handleShowMenuButton(
        context: Context,
        entity: UnitedSchemeEntity,
        handler: CallbackHandler?
    ): Boolean {
        if (context is Resettable) {
            (context as Resettable).reset()
        }
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }

    /**
     * Every subpath returns null, so no nested dispatcher is used.
     */
    override fun getSubDispatcher(subPath: String?): Nothing? {
        return null
    }

    companion object
}
