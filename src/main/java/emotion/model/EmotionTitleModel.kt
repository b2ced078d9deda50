/*
 * Holds an optional title and vipIcon string. Both default to null.
 */
package emotion.model

data class EmotionTitleModel(
    val title: String? = null,
    val vipIcon: String? = null,
)
