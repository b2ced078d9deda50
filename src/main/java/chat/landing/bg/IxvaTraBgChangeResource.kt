/*
 * Holds a parsed change resource; instances come from the companion's single shared parser.
 */
package chat.landing.bg

data class IxvaTraBgChangeResource(
    val type: Int,
    val uri: String,
    val animated: Boolean,
    val animDurationSeconds: Double
) {
    companion object {
        val parser: ChangeResourceParser = ChangeResourceParser()
    }
}
