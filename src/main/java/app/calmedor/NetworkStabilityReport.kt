/*
 * Turns the outcome of a network stability check into a map with a numeric-string core_result and
 * a list of trace maps. A report that is never set maps to core_result "0" and an empty traces
 * list, because result starts as FAIL and traces as null. readFrom leaves the fields unchanged, so
 * this model only produces output.
 */
package app.calmedor

import com.google.gson.JsonElement
import app.json.JsonModel
import app.json.buildJsonObject
import com.baidu.newapp.kmm.interceptor.entities.NetworkStabilityCoreResultEnum

class NetworkStabilityReport() : JsonModel() {
    var result = NetworkStabilityCoreResultEnum.FAIL
    var traces: List<NetworkTrace>? = null
    override fun toMap(): Map<String, Any> {
        return buildJsonObject {
            var coreResult = "0"
            // Each enum value maps to a string code; for example, DOWN_GRADE becomes "3" and
            // CANCEL becomes "2".
            when (this@NetworkStabilityReport.result) {
                NetworkStabilityCoreResultEnum.FAIL -> coreResult = "0"
                NetworkStabilityCoreResultEnum.SUCCESS -> coreResult = "1"
                NetworkStabilityCoreResultEnum.CANCEL -> coreResult = "2"
                NetworkStabilityCoreResultEnum.DOWN_GRADE -> coreResult = "3"
            }
            put("core_result", coreResult)
            var jsonTraces = ArrayList<Map<String, Any>>()
            // When traces is null, an empty list is still written under "traces", so the key is
            // present in every map.
            if ((traces != null)) {
                for (t: NetworkTrace in traces!!) {
                    jsonTraces.add(t.toMap())
                }
            }
            put("traces", jsonTraces)
        }
    }

    override fun readFrom(jsonObject: JsonElement) {

    }
}
