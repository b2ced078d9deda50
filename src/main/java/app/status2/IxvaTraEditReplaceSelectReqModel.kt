/*
 * Request data for selecting a replacement for a message, which toMap exposes as a map keyed by
 * name.
 */
package app.status2

data class IxvaTraEditReplaceSelectReqModel(
    val messageId: Int,
    val replaceId: String,
    val botId: Int
) {

    fun toMap(): Map<String, Any> {
        return mapOf(
            "messageId" to messageId,
            "replaceId" to replaceId,
            "botId" to botId
        )
    }
}
