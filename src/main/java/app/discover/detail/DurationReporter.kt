/*
 * Reads a JSON string stored under "d_args" in the intent's "params" bundle when the object is
 * built, keeps its from, page, value, source and ext fields, and reports them as a duration event
 * through UBCManager. startFlow opens flow "6415" only when those arguments were parsed. endFlow
 * attaches the JSON from buildReport, closes the flow and clears it, so calls must go start then
 * end; an end with no open flow does nothing. Every method first offers the call to the static
 * interceptor `$ic` and, on a non-null result, skips its own body.
 */
package app.discover.detail

import android.content.Intent
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import org.json.JSONException
import org.json.JSONObject
import ui.ServiceLocator

class DurationReporter(intent: Intent) {
    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    private lateinit var intent: Intent
    /**
     * True only after the "d_args" text parses as a JSON object; startFlow checks it so no flow
     * opens without arguments.
     */
    private var hasArgs: Boolean = false
    /**
     * Stays empty when arguments are absent, and becomes "new_app" when "d_args" parses but has no
     * "from" key.
     */
    private var from: String = ""
    private var page: String = ""
    private var value: String = ""
    private var source: String = ""
    private var ext: JSONObject? = null
    private lateinit var ubcManager: UBCManager
    private var flow: Flow? = null

    init {
        // A Titan patch may take over the whole constructor body.
        var intercepted = false
        // With no interceptor installed, the ordinary body below always runs.
        val interceptable = `$ic`
        if (interceptable != null) {
            val initContext = TitanRuntime.newInitContext()
            initContext.initArgs = arrayOf<Any?>(intent)
            interceptable.invokeUnInit(65537, initContext)
            // Flag bit 1 means the interceptor runs the body itself, so the assignments below are
            // skipped.
            if ((initContext.flag and 1) != 0) {
                initContext.thisArg = this
                interceptable.invokeInitBody(65537, initContext)
                intercepted = true
            }
        }
        if (!intercepted) {
            this.intent = intent
            // A missing bundle, a missing key or a null value all become "", which takes the
            // no-arguments branch.
            val argsText: String = intent.getBundleExtra("params")?.getString("d_args").orEmpty()
            if (argsText.length == 0) {
                hasArgs = false
            } else {
                // Malformed text throws inside JSONObject and is swallowed here, leaving hasArgs
                // false; for example {"page":"x"} gives from "new_app", page "x", empty value and
                // source, and a null ext.
                runCatching {
                    val args = JSONObject(argsText)
                    hasArgs = true
                    from = args.optString("from", "new_app")
                    page = args.optString("page")
                    value = args.optString("value")
                    source = args.optString("source")
                    ext = args.optJSONObject("ext")
                }
            }
            ubcManager = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE) as UBCManager
        }
    }

    companion object {
        @JvmField
        var `$ic`: Interceptable? = null

        init {
            val interceptable = ClassClinitInterceptorStorage.`$ic`
            if (interceptable != null) {
                val result = interceptable.invokeClinit(-2010276940, "Lt9/e;")
                if (result != null) {
                    result.interceptor?.let { `$ic` = it }
                    if ((result.flags and 1) != 0) {
                        interceptable.invokePostClinit(-2010276940, "Lt9/e;")
                    }
                }
            }
        }
    }

    fun startFlow() {
        if (`$ic`?.invokeV(1048576, this) != null) return
        if (!hasArgs) {
            return
        }
        // The flow is kept so endFlow can attach the report and close this exact flow.
        flow = ubcManager.beginFlow("6415")
    }

    fun endFlow() {
        if (`$ic`?.invokeV(1048577, this) != null) return
        // A null flow (never started, no arguments, or already ended) skips reporting entirely.
        flow?.let { safeFlow ->
            ubcManager.flowSetValueWithDuration(safeFlow, buildReport().toString())
            ubcManager.flowEnd(flow)
        }
        // Clearing the flow makes a second endFlow a no-op.
        flow = null
    }

    fun buildReport(): JSONObject {
        `$ic`?.invokeV(1048578, this)?.let { return it.objValue as JSONObject }
        return try {
            JSONObject().apply {
                put("from", from)
                put("page", page)
                put("type", "duration")
                put("value", value)
                put("source", source)
                // org.json removes the key when the value is null, so "ext" is absent when the
                // arguments had no "ext" object.
                put("ext", ext)
            }
        } catch (jsonException: JSONException) {
            // A failed put yields an empty object rather than a partial report.
            JSONObject()
        }
    }
}
