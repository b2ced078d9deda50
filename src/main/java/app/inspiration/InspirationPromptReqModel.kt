/*
 * Request model whose fields are flattened into a string-keyed map.
 */
package app.inspiration

data class InspirationPromptReqModel(
    val characterId: Int,
    val characterExt: String,
    val storyExt: String?,
) {
    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "characterId" to characterId,
            "characterExt" to characterExt
        )
        // storyExt is left out entirely when null, because the map only holds non-null values.
        if (storyExt != null) {
            map["storyExt"] = storyExt
        }
        return map
    }

    companion object
}
