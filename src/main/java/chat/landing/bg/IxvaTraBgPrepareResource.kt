/*
 * Holds a type code and URI list, built by the companion's shared parser.
 */
package chat.landing.bg

data class IxvaTraBgPrepareResource(
    val type: Int,
    val uris: List<String>
) {
    companion object {
        val parser: PrepareResourceParser = PrepareResourceParser()
    }
}
