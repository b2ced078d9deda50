/*
 * Starts coroutines by intercepting them and dispatching an initial Unit resume through
 * dispatchWithHandler, so the body does not begin on the calling thread inside these methods. Any
 * exception from creating, intercepting or dispatching is sent to a completion as a failure and
 * then rethrown by resumeWithException.
 */
package coroutine.start

import app.coroutine.dispatchWithHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object CoroutineStarter {

    @JvmStatic
    fun resumeWithException(completion: Continuation<*>, exception: Throwable): Nothing {
        completion.resumeWith(Result.failure(exception))
        throw exception
    }

    @JvmStatic
    fun Continuation<Unit>.startCoroutineSafely(
        fatalCompletion: Continuation<*>,
    ): Unit {
        try {
            intercepted().dispatchWithHandler(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(fatalCompletion, e)
        }
    }

    @JvmStatic
    fun <T> (suspend () -> T).startBlockSafely(
        completion: Continuation<T>,
    ): Unit {
        try {
            val coroutine = createCoroutineUnintercepted(completion).intercepted()
            coroutine.dispatchWithHandler(Result.success(Unit))
        } catch (t: Throwable) {
            resumeWithException(completion, t)
        }
    }

    @JvmStatic
    fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null,
    ) =
        try {
            val coroutine = createCoroutineUnintercepted(receiver, completion).intercepted()
            coroutine.dispatchWithHandler(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
}
