/*
 * Times a visit to a detail page and reports it as a UBC flow. The constructor parses the JSON
 * string "d_args" from the intent's "params" bundle. startFlow opens a flow only if that parse
 * succeeded, and endFlow attaches the collected fields with type "duration" and closes the flow.
 * endFlow does nothing when no flow is open.
 */
package app.browser3

import android.content.Intent
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import org.json.JSONException
import org.json.JSONObject
import ui.ServiceLocator

class DurationStatsTracker(private val intent: Intent) {

    /**
     * Set true only as the last step of a successful parse, and gates startFlow.
     */
    private var valid: Boolean = false
    private var from: String = ""
    private var page: String = ""
    private var value: String = ""
    private var source: String = ""
    private var ext: JSONObject? = null
    private var flow: Flow? = null
    private var ubcManager: UBCManager

    init {
        var dArgs =""
        intent.getBundleExtra("params")?.let { bundle ->
            dArgs = bundle.getString("d_args") ?: ""
        }
        if (dArgs.isEmpty()) {
            valid = false;
        } else {
            try {
                JSONObject(dArgs).apply {
                    // "from" falls back to "new_app" when the key is absent; the other strings
                    // fall back to empty and ext to null.
                    from = optString("from", "new_app")
                    page = optString("page")
                    value = optString("value")
                    source = optString("source")
                    ext = optJSONObject("ext")
                    valid = true
                }

            } catch (ignored: Throwable) {

            }
        }
        ubcManager = ServiceLocator.get<UBCManager>(UBCManager.SERVICE_REFERENCE)
    }

    fun startFlow() {
        if (!valid) return
        flow = ubcManager.beginFlow(UBC_ID_AT_VISIT_DETAIL)
    }

    /**
     * flow is cleared afterwards, so a repeated endFlow call is a no-op.
     */
    fun endFlow() {
        flow?.let {
            ubcManager.flowSetValueWithDuration(it, buildDurationJson().toString())
            ubcManager.flowEnd(flow)
        }
        flow = null

    }

    /**
     * Builds the value attached to the flow; if a put throws, an empty object is reported instead.
     */
    fun buildDurationJson(): JSONObject {
        try {
            return JSONObject().apply {
                put("from", from)
                put("page", page)
                put("type", "duration")
                put("value", value)
                put("source", source)
                put("ext", ext)
            }
        } catch (ignored: JSONException) {
            return JSONObject()

        }
    }

    companion object {
        private const val UBC_ID_AT_VISIT_DETAIL = "6415"
    }
}
