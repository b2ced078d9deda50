/*
 * Calls a handler for an element that was never delivered without letting its failure escape.
 * Failures become an UndeliveredElementException, which callUndeliveredElement passes to the
 * context's coroutine exception handler.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException

internal fun <E> ((E) -> Unit).wrapUndeliveredHandler(
    element: E,
    context: CoroutineContext
): (E) -> Unit = { _ -> callUndeliveredElement(element, context) }

internal fun <E> ((E) -> Unit).callUndeliveredElement(element: E, context: CoroutineContext) {
    callUndeliveredElementCatching(element, null)
        ?.let { handleCoroutineException(context, it) }
}

internal fun <E> ((E) -> Unit).callUndeliveredElementCatching(
    element: E,
    undeliveredElementException: UndeliveredElementException? = null,
): UndeliveredElementException? {
    try {
        invoke(element)
    } catch (e: Throwable) {
        // A new exception is made when none is given, or when the given one already wraps this
        // same throwable. Otherwise the failure is attached as suppressed and the given exception
        // is returned.
        if (undeliveredElementException == null || undeliveredElementException.cause === e) {
            return UndeliveredElementException(
                "Exception in undelivered element handler for $element",
                e
            )
        } else {
            undeliveredElementException.addSuppressed(e)
        }
    }
    return undeliveredElementException
}
