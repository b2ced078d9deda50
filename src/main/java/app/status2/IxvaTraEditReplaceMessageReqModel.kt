/*
 * Request data for editing a message, which toMap flattens into a map keyed by the property names.
 */
package app.status2

data class IxvaTraEditReplaceMessageReqModel(
    val messageId: Int,
    val botId: Int,
    val roleType: String,
    val content: String
) {

    fun toMap(): Map<String, Any> {
        return mapOf(
            "messageId" to messageId,
            "botId" to botId,
            "roleType" to roleType,
            "content" to content
        )
    }
}
