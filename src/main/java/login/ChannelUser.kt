/*
 * Pairs a channel id with a user id, compares and hashes by both, and writes itself as JSON that
 * the companion's inherited fromJson reads back.
 */
package login

import org.json.JSONObject
import java.util.Objects

class ChannelUser(
    @JvmField var channelId: String?,
    @JvmField var userId: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a ChannelUser.
        if (other == null || other::class.java != this::class.java) return false
        other as ChannelUser
        return channelId == other.channelId && userId == other.userId
    }

    override fun hashCode(): Int {
        return Objects.hash(channelId, userId)
    }
    
    override fun toString(): String {
        val obj = JSONObject()
        obj.put("channelId", channelId)
        obj.put("userId", userId)
        return obj.toString()
    }

    companion object : CredentialParser()
}
