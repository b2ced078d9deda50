/*
 * Parses a JSON string into an IxvaTraFullScreenConfig of three tri-state hide flags, returning
 * null if the JSON cannot be parsed.
 */
package app.chat.landing5

import org.json.JSONObject

/**
 * 解析聊天对话相关的配置
 */
class ChatConfigParser {
    /**
     * 解析聊天配置
     * @param msg String
     * @return IxvaTraFullScreenConfig?
     */
    fun parse(msg: String): IxvaTraFullScreenConfig? {
        try {
            val json = JSONObject(msg)

            return IxvaTraFullScreenConfig(
                parseBoolean(json, "topBackHidden"),
                parseBoolean(json,"topMenuHidden"),
                parseBoolean(json,"bottomHidden"))
        } catch (throwable: Throwable) {
            return null
        }
    }

    /**
     * Maps 1 to true and any other number to false, so 0 and 2 both give false; an absent or
     * non-numeric value, or an explicit -1, gives null.
     */
    fun parseBoolean(json: JSONObject, key: String): Boolean? {
        val state = json.optInt(key, -1)
        if (state == -1) {
            return null
        }
        return state == 1
    }
}
