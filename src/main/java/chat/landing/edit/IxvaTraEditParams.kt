/*
 * Turns a JSON message into an immutable description of a role entering an edit session. The raw
 * text is kept in originMsg so it can later be copied and extended, and the helpers classify
 * roleType.
 */
package chat.landing.edit

import org.json.JSONObject

/**
 * 角色入场
 */
data class IxvaTraEditParams(
    val originMsg: String,
    val characterId: Int,
    val botId: Int,
    val roleType:String,
    val askerId: Int,
    val messageId: Int,
    val content: String,
    val stopAnswer:Int
) {

    fun isBotRole():Boolean{
        return roleType == "bot"
    }

    fun isUserRole():Boolean{
        return roleType == "user"
    }

    /**
     * Matching is exact and case-sensitive, so values such as "Bot" or an empty string count as
     * unknown.
     */
    fun isKnownRole():Boolean{
        return roleType == "user" || roleType == "bot"
    }

    /** stopAnswer 为 1; any other value means not stopped. */
    fun isStopAnswer(): Boolean {
        return stopAnswer == 1
    }

    companion object {

        /**
         * 解析消息
         * @param msg 消息内容
         * @return IxvaTraEditParams 解析对象，解析失败为NULL
         */
        fun parse(msg: String): IxvaTraEditParams? = runCatching {
            // Only text that is not a JSON object throws here and yields null; absent keys fall
            // back to 0 or an empty string.
            val obj = JSONObject(msg)
            IxvaTraEditParams(
                msg,
                obj.optInt("characterId"),
                obj.optInt("botId"),
                obj.optString("roleType"),
                obj.optInt("askerId"),
                obj.optInt("messageId"),
                obj.optString("content"),
                obj.optInt("stopAnswer")
            )
        }.getOrNull()
    }
}
