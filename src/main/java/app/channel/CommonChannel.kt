/*
 * Dispatches whCommon scheme calls from a web screen by their path. The screen's owner sets
 * handler and callback, and either may be null. When one is null, nothing opens or closes, yet the
 * page is still told the call succeeded.
 */
package app.channel

import android.content.Context
import app.scheme.dispatch.WhCommonDispatcher
import app.scheme.dispatch2.EvriLixErrors
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException
import org.json.JSONObject

/**
 * The page's `whCommon` actions on a web screen: openDialog opens a url in a sheet of the given
 * height ratio (through [handler]), close closes the screen's sheet (through [callback]); login
 * and anything else go to the app-wide [WhCommonDispatcher].
 */
class CommonChannel : UnitedSchemeBaseDispatcher() {
    var handler: ((String, Float) -> Unit)? = null
    var callback: (() -> Unit)? = null
    private val common = WhCommonDispatcher()

    override fun getDispatcherName(): String = "whCommon"

    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        // Without a context or an entity nothing runs, and the call fails with no result set.
        if (context == null || entity == null) return false
        return when (entity.getPath(false)) {
            "openDialog" -> openDialog(entity, handler)
            "close" -> {
                callback?.invoke()
                entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
                true
            }
            else -> common.invoke(context, entity, handler)
        }
    }

    private fun openDialog(entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        // The request JSON arrives as a single string under the "params" parameter.
        val params: String? = entity.getParams()["params"]
        if (params.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        try {
            val json = JSONObject(params)
            // A missing url reads as an empty string and a missing height as 0.8, so {"url":"u"}
            // opens u at 0.8f.
            this.handler?.invoke(json.optString("url"), json.optDouble("height", 0.8).toFloat())
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "openDialog")
            return false
        }
        // The success callback (status 0) is reached only once the JSON has parsed.
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
        return true
    }
}
