package app.chat3

import app.bot.BotConversation
import org.json.JSONObject

fun putReddotId(obj: JSONObject, bot: BotConversation): JSONObject =
    if (bot.unreadNumber > 0) obj.putOpt("reddot_id", "1") else obj.putOpt("reddot_id", "0")

fun putTheaterInfo(obj: JSONObject, bot: BotConversation): JSONObject {
    return when (bot.botType) {
        1, 2 -> {
            obj.putOpt("theater_id", bot.dungeonId)
            obj.putOpt("theater_type", bot.getTypeLabel())
        }
        else -> obj
    }
}
