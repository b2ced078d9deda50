/*
 * Runs the handler for an element that could not be delivered and wraps anything it throws in
 * UndeliveredElementHandlerException. callUndeliveredElement reports that exception through
 * handleCoroutineException for the given context, and wrapOnUndelivered defers the same call into
 * a lambda that ignores its argument.
 */
package app.coroutine

import coroutinecore.handleCoroutineException

internal fun wrapOnUndelivered(onUndelivered: (Any?) -> Unit, element: Any?, context: kotlin.coroutines.CoroutineContext): (Any?) -> Unit =
        { _ -> callUndeliveredElement(onUndelivered, element, context) }

internal fun callUndeliveredElement(onUndelivered: (Any?) -> Unit, element: Any?, context: kotlin.coroutines.CoroutineContext) {
    callUndeliveredElementCatching(onUndelivered, element, null)?.let { handleCoroutineException(context, it) }
}

internal fun callUndeliveredElementCatching(onUndelivered: (Any?) -> Unit, element: Any?, undeliveredElementException: UndeliveredElementHandlerException? = null): UndeliveredElementHandlerException? {
    val caught = try {
        onUndelivered(element)
        // On success the incoming exception is returned unchanged, so failures collected from
        // earlier calls are kept.
        undeliveredElementException
    } catch (t: Throwable) {
        // Example: the first throw t1 with null input makes a new exception with cause t1. A later
        // throw t2, given that exception, is added to it as suppressed. Throwing t1 again replaces
        // it with a fresh one.
        when {
            // First exception, or the same cause again - create ex
            undeliveredElementException == null || undeliveredElementException.cause === t -> UndeliveredElementHandlerException("Exception in undelivered element handler for $element", t)
            // Subsequent exceptions - suppress them in existing ex
            else -> undeliveredElementException.apply { addSuppressed(t) }
        }
    }
    return caught
}
