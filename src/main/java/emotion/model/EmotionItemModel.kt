/*
 * Holds optional strings for one emotion item. Every field defaults to null.
 */
package emotion.model

data class EmotionItemModel(
    val id: String? = null,
    val key: String? = null,
    val url: String? = null,
    val dynamicUrl: String? = null,
    val text: String? = null
)
