/*
 * Turns request outcomes into calls to the JS function named by callbackName. Both methods first
 * set the entity's "callback" parameter and then store callCallback's output in entity.result.
 * onStatusChanged sends only the status, wrapped with code 202. onItemResult sends the value and
 * the status, wrapped with code 0.
 */
package app.scheme.dispatch2

import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONObject

class SchemeCallback(
    private val entity: UnitedSchemeEntity,
    private val callbackName: String?,
    private val handler: CallbackHandler?,
) : ResultCallback {

    override fun onStatusChanged(status: Int) {
        entity.putParams("callback", callbackName)
        val json = JSONObject()
        json.put("status", status)
        entity.result = UnitedSchemeUtility.callCallback(
            handler,
            entity,
            UnitedSchemeUtility.wrapCallbackParams(json, 202)
        )
    }

    override fun onItemResult(result: String?, status: Int) {
        entity.putParams("callback", callbackName)
        val json = JSONObject()
        // A result that parses as a JSON object is nested as an object. Otherwise it is kept as a
        // raw string, so "[1]" or "ok" stay text. A null result sends the status alone.
        if (result != null) {
            try {
                val value = JSONObject(result)
                json.put("value", value)
            } catch (e: Exception) {
                json.put("value", result)
                e.printStackTrace()
            }
        }
        json.put("status", status)
        entity.result = UnitedSchemeUtility.callCallback(
            handler,
            entity,
            UnitedSchemeUtility.wrapCallbackParams(json, 0)
        )
    }
}
