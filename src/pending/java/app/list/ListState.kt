package app.list

data class ListState(
    val uiListState: ListStateBase = ListStateBase.ListStateContent,
    val lastState: ListStateBase = ListStateBase.ListStateContent,
    val models: List<*>? = null
) {
    /**
     * Only a ListRefresh counts as loading; ListStateLoading does not.
     */
    fun isLoading() = uiListState is ListStateBase.ListRefresh
}
