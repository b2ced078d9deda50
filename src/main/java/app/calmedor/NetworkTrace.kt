/*
 * Holds one network operation's log id, operation name, network and error codes and messages, and
 * duration. The values are fixed when the object is built, and toMap writes them out under
 * snake_case keys. readFrom changes nothing.
 */
package app.calmedor

import com.google.gson.JsonElement
import app.json.JsonModel
import app.json.buildJsonObject

class NetworkTrace(logId: String, opName: String, netCode: String, netMsg: String, errNo: String, errMsg: String, duration: Long) : JsonModel() {
    override fun toMap(): Map<String, Any> {
        return buildJsonObject {
            // Keys differ from the property names; for example, logId becomes "logid" and errNo
            // becomes "errno". Duration stays a Long while every other value is a String.
            put("logid", logId)
            put("op_name", opName)
            put("net_code", netCode)
            put("net_msg", netMsg)
            put("errno", errNo)
            put("errmsg", errMsg)
            put("duration", duration)
        }
    }

    override fun readFrom(jsonObject: JsonElement) {

    }

    val logId: String
    val opName: String
    val netCode: String
    val netMsg: String
    val errNo: String
    val errMsg: String
    val duration: Long

    /**
     * The constructor arguments are copied into read-only properties here, so they are set before
     * toMap can run.
     */
    init {
        this.logId = logId
        this.opName = opName
        this.netCode = netCode
        this.netMsg = netMsg
        this.errNo = errNo
        this.errMsg = errMsg
        this.duration = duration
    }
}
