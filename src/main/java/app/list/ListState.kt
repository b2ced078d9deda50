/*
 * Holds the list's current state, its previous state and optional models.
 */
package app.list

data class ListState(
    val uiListState: ListStateBase = ListStateContent,
    val lastState: ListStateBase = ListStateContent,
    val models: List<*>? = null
) {
    fun isLoading() = uiListState is ListRefresh
}
