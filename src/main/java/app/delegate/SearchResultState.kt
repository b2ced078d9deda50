/*
 * Search screen state whose defaults start on tab "all" with an empty query and no tabs.
 */
package app.delegate

import app.category.ResponseModel

data class SearchResultState(
    val pageStatus: BaseRequest = IdleSearch,
    val lastPageStatus: BaseRequest = IdleSearch,
    val tabs: List<TabKey> = ArrayList(),
    val query: String = "",
    val isShow: Boolean = true,
    val currentTab: String = "all",
    val lastTab: String = "all"
) : ResponseModel {
    /**
     * Declared outside the constructor, so equals, hashCode and copy() ignore it, and copies start
     * at false.
     */
    var loaded: Boolean = false
}
