package re0

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The server's answer to whether the account has a teenager-mode password: {"exist": 0|1}. */
class SecretExistData {
    var data: JsonObject? = null

    fun parse(element: JsonElement) {
        data = element as? JsonObject
    }

    fun hasPassword(): Boolean = VerifyResultCodec.convert(data)
}

/** The server's answer to setting the teenager-mode password; it holds "exist" as well. */
class SetSecretData {
    var payload: JsonObject? = null

    fun parse(element: JsonElement) {
        payload = element as? JsonObject
    }
}
