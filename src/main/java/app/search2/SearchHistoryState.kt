/*
 * Defines an immutable ResponseModel state whose defaults are shown, no selected tag, and a status
 * pair of zero and an empty list.
 */
package app.search2

import app.category.ResponseModel

data class SearchHistoryState(
    val isShow: Boolean = true,
    val selectedTag: String = "",
    val dbStatus: Pair<Int, ArrayList<*>> = Pair(0, ArrayList<Any?>())
) : ResponseModel
