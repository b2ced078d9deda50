/*
 * Parses a JSON string into an IxvaTraBotInfo holding botId and a restart flag that is true only
 * when restartEnabled equals 1; any parse failure yields null.
 */
package app.chat.landing5

import org.json.JSONObject

/**
 * 解析机器人配置
 */
class BotConfigParser {
    /**
     *
     * @param msg String
     * @return IxvaTraBotInfo?
     */
    fun parse(msg: String): IxvaTraBotInfo? {
        try {
            val json = JSONObject(msg)
            return IxvaTraBotInfo(
                json.optInt("botId"),
                json.optInt("restartEnabled") == 1
            )
        } catch (throwable: Throwable) {
            return null
        }
    }
}
