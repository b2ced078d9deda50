package app.status2

/** Body of the reply-replace request: which answer, to whose question, of which bot and character. */
data class AnswerRequest(
    val askerId: Int,
    val messageId: Int,
    val botId: Int,
    val characterId: Int
) {

    fun toMap(): Map<String, Any> {
        return mapOf(
            "askerId" to askerId,
            "messageId" to messageId,
            "botId" to botId,
            "characterId" to characterId
        )
    }
}
