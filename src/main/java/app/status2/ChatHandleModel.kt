package app.status2

/** Body of the talk restart request: the bot whose talk starts over. */
data class ChatHandleModel(
    val botId: Int
) {

    fun toMap(): Map<String, Any> {
        return mapOf("botId" to botId)
    }
}
