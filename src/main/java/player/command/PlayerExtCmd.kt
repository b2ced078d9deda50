/*
 * Holds one player extension command and turns it, with a status and message, into a JSON reply
 * string.
 */
package player.command

import org.json.JSONException
import org.json.JSONObject

data class PlayerExtCmd(
        @JvmField var id: String = "",
        @JvmField var name: String = "inline",
        @JvmField var action: String = "",
        @JvmField var data: JSONObject? = null,
) {

    fun toJson(status: Int, message: String) :String {
        val ret = JSONObject()
        try {
            ret.putOpt("id", id)
            ret.putOpt("name", name)
            ret.putOpt("action", action)
            // putOpt skips null values, so a null data leaves the key out.
            ret.putOpt("data", data)
            ret.putOpt("status", status)
            ret.putOpt("message", message)
            // A non-zero status with the message "ok" is sent as "fail". For example, status 2
            // with "ok" gives "fail", while status 0 keeps "ok".
            if (status != 0 && "ok" == message) {
                ret.putOpt("message", "fail")
            }
        } catch (e: JSONException) {
            // ignore
        }
        return ret.toString()
    }
}
