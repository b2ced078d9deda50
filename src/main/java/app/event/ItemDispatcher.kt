package app.event

/**
 * Hands item events on to whoever handles them.
 */
interface ItemDispatcher {
    fun dispatch(intent: Event)
}
