/*
 * Reads like state from JSON into a SessionState, returning a default instance for null input.
 */
package app.chat.model

import org.json.JSONObject

object LikeInfoFactory {
    fun parse(likeInfoJson: JSONObject?): SessionState {
        val toggleInfo = SessionState()
        if (likeInfoJson == null) {
            return toggleInfo
        } else {
            return toggleInfo.apply {
                timestamp = likeInfoJson.optLong("likeNum", 0)
                // Only an islike value of exactly 1 counts as enabled, and an absent key gives
                // false.
                enabled = likeInfoJson.optInt("islike", 0) == 1
            }
        }
    }
}
