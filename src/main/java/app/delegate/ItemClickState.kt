package app.delegate

/**
 * A result row was clicked; item is the clicked row's model.
 */
data class ItemClickState(val item: Any?) : BaseState()
