package re0

import com.google.gson.JsonObject

/** Reads from a teenager-password answer whether the server now holds a password. */
object VerifyResultCodec {
    @JvmStatic
    fun convert(data: JsonObject?): Boolean = data?.get("exist")?.takeIf { it.isJsonPrimitive }?.asInt == 1

    @JvmStatic
    fun decode(payload: JsonObject?): Boolean = convert(payload)
}
