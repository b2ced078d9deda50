/*
 * Handles the "newsystem" scheme actions by routing on the entity path after rejecting a null
 * context or entity. "writeClipboard" parses the JSON "params" argument and copies its "text"
 * field through a store that is created lazily. "invokeApp" brings the app forward or launches it.
 * Any other path goes to the unknown-action reporter, and clipboard failures set result code 202
 * and return false.
 */
package app.scheme.dispatch

import android.content.Context
import app.device2.AbstractStore
import app.launcher.AppLauncher
import app.scheme.dispatch2.EvriLixErrors
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONObject

class NewSystemDispatcher : UnitedSchemeBaseDispatcher() {

    /** Clipboard helper, created on first use. */
    var clipboardHelper: Lazy<AbstractStore> = lazy { AbstractStore.create(null) }

    private fun writeClipboard(ctx: Context, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        val params = entity?.params?.get("params")
        // A missing entity, a missing "params" key and an empty string all take this branch.
        if (params.isNullOrEmpty()) {
            entity?.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        try {
            val obj = JSONObject(params)
            val clipboardText: String = obj.optString("text")
            clipboardHelper.value.copyText(clipboardText)
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
            entity?.result = UnitedSchemeUtility.wrapCallbackParams(202)
        }
        return false
    }

    private fun invokeApp(ctx: Context, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        // Picks between bringing an existing task forward and a fresh launch. The entity and
        // handler are unused, and the result is true either way.
        if (AppLauncher.hasActivityInSamePackage(ctx)) {
            AppLauncher.bringAppToFront(ctx)
        } else {
            AppLauncher.launchMainActivity(ctx)
        }
        return true
    }

    override fun invoke(ctx: Context?, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        if (ctx == null || entity == null) return false
        val forParams = false
        return when (entity.getPath(forParams)) {
            "writeClipboard" -> writeClipboard(ctx, entity, handler)
            "invokeApp" -> invokeApp(ctx, entity, handler)
            else -> EvriLixErrors.reportUnknownAction(entity)
        }
    }

    override fun getSubDispatcher(path: String?): Nothing? = null

    override fun getDispatcherName(): String = "newsystem"

    companion object
}
