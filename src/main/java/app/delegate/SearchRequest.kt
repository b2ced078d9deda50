/*
 * Request that holds a tab id, a query and an offset, which defaults to zero. Its toString prints
 * Search(...) in place of the class name.
 */
package app.delegate

data class SearchRequest(val tabId: String, val query: String, val offset: Int = 0) : BaseRequest() {
    override fun toString(): String = "Search(tabId=$tabId, query=$query, offset=$offset)"
}
