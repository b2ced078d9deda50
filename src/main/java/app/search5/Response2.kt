package app.search5

/**
 * One answer of a search tab: status 0 is a loaded page (result holds its SearchFilters, null when
 * the server sent none), 2 is offline.
 */
data class Response2(
    val status: Int,
    val tabId: String,
    val query: String,
    val result: SearchFilters? = null
)
