/*
 * Carries an input string with character and bot ids for a request.
 */
package velnedor

data class InputVelnedorReqModel(
    val input: String,
    val characterId: Int,
    val botId: Int
) {
    /**
     * Input is renamed to askerContent, and the ids stay Int values in the map.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "askerContent" to input,
            "characterId" to characterId,
            "botId" to botId
        )
    }
}
