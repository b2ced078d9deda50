package event

/**
 * Receives the events of one type that a list dispatches.
 */
interface EventObserver<T> {
    fun onEvent(event: T)
}
