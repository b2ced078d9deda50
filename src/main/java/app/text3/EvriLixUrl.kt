/*
 * Wraps a scheme string, parses it once into a parameter map, and reads or writes keys inside the
 * JSON object held under that map's "params" entry. toUrl returns the untouched original string
 * until a write succeeds, then rebuilds the query from the map.
 */
package app.text3

import android.net.Uri
import app.util4.SafeRunner
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONObject

class EvriLixUrl(private val schema: String) {

    private var paramsModified = false;

    private var params: MutableMap<String, String>? = null

    init {
        params = UnitedSchemeUtility.getParams(schema)
    }

    fun getParam(key: String): String? {
        // Returns null when there is no "params" entry; a missing key yields an empty string from
        // optString, and malformed JSON throws.
        return params?.get("params")?.let {
            JSONObject(it).optString(key)
        }
    }


    fun toUrl(): String {
        if (!paramsModified) {
            return schema;
        }

        var newParams = ""
        var index = 0
        params?.forEach { (k, v) ->
            if (index > 0) {
                newParams += "&"
            }
            index++;
            newParams += "$k=${Uri.encode(v)}"
        }

        // Keeps only the text before the first '?', then appends every map entry URL-encoded in
        // the map's iteration order.
        return "${schema.split("?")[0]}?$newParams"
    }

    fun putParam(key: String, value: String) {
        params?.get("params")?.let {
            val jsonObject = SafeRunner.runSafely(JSONObject(it)) {
                put(key, value)
            }
            params?.set("params", jsonObject.toString());
            paramsModified = true
        }
    }
}
