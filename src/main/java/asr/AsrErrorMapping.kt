/*
 * Loads an ASR error mapping from a bundled JSON asset and translates error codes through it. A
 * code with no entry comes back unchanged.
 */
package asr

import java.io.BufferedReader
import java.io.InputStreamReader

import org.json.JSONObject

import appcontext.AppContextHolder

class AsrErrorMapping {
    fun loadErrorMapping(): JSONObject {
        return try {
            val content = StringBuilder()
            val reader = BufferedReader(InputStreamReader(AppContextHolder.getAppContext().assets.open("asr_config/asr_error_mapping")))
            try {
                while (true) {
                    // Lines are appended without separators, so the asset is parsed as one joined
                    // string.
                    val line = reader.readLine() ?: break
                    content.append(line)
                }
            } finally {
                reader.close()
            }
            JSONObject(content.toString())
        } catch (e: Exception) {
            JSONObject()
        }
    }

    fun mapErrorCode(code: String): String {
        // The code itself is the fallback, so an empty mapping returns every code as given, for
        // example "3001" stays "3001".
        return errorMapping.optString(code, code)
    }

    companion object {
        @JvmField
        val instance: AsrErrorMapping = AsrErrorMapping()

        // Read once from the bundled asset; an unreadable asset gives an empty mapping
        @JvmField
        val errorMapping: JSONObject = instance.loadErrorMapping()
    }
}
