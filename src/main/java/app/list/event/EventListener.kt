package app.list.event

/**
 * Receives the list intents of one type that a list page dispatches.
 */
interface EventListener<T> {
    fun onEvent(intent: T)
}
