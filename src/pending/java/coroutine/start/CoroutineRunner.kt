/*
 * Starts suspend lambdas directly on the calling thread, without a dispatcher, and turns their
 * immediate outcome into a resume of the completion. The startBlock variants wrap the call in
 * ThreadContext.update and restore for the completion's context; the startUndispatched variants
 * skip that step. Every method treats COROUTINE_SUSPENDED as the result arriving later. The two
 * ScopeCoroutine helpers return the outcome to their caller after passing it through
 * makeCompletion, instead of resuming anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.start

import app.coroutine.ThreadContext
import app.coroutine.ScopeCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import job.CompletedExceptionally
import job.CoroutineResult
import job.JobCancellation

object CoroutineRunner {
    @JvmStatic
    fun <T> (suspend () -> T).startBlock(completion: Continuation<T>) {
        // From here on the continuation returned by probeCoroutineCreated is the one given to the
        // block and resumed; the context is still read from the original completion.
        val completion2 = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The old state returned here is handed back to restore in the finally, so the thread
            // is put back even when the block throws.
            val oldState = ThreadContext.update(context, null)
            try {
                // A suspend function type is implemented as a function taking an extra
                // Continuation, so this cast lets it be called directly; the call returns either
                // the final value or COROUTINE_SUSPENDED.
                @Suppress("UNCHECKED_CAST")
                (this as (Continuation<T>) -> Any?).invoke(completion2)
            } finally {
                ThreadContext.restore(context, oldState)
            }
        } catch (e: Throwable) {
            // Exceptions thrown synchronously by the block or by the context update and restore
            // reach the completion as a failure instead of propagating to the caller.
            completion2.resumeWith(Result.failure(e))
            return
        }
        // A suspended block resumes completion2 itself when it finishes, so only an immediate
        // value is resumed here.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion2.resume(result as T)
        }
    }

    @JvmStatic
    fun <R, T> (suspend R.() -> T).startBlockWithReceiver(
        receiver: R,
        completion: Continuation<T>,
    ) {
        // Same steps as startBlock, with the receiver passed as the lambda's first argument.
        val completion2 = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldState = ThreadContext.update(context, null)
            try {
                @Suppress("UNCHECKED_CAST")
                (this as (R, Continuation<T>) -> Any?).invoke(receiver, completion2)
            } finally {
                ThreadContext.restore(context, oldState)
            }
        } catch (e: Throwable) {
            completion2.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion2.resume(result as T)
        }
    }

    @JvmStatic
    fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
        // Same as startBlock but with no ThreadContext update or restore around the call.
        val completion2 = probeCoroutineCreated(completion)
        val result = try {
            @Suppress("UNCHECKED_CAST")
            (this as (Continuation<T>) -> Any?).invoke(completion2)
        } catch (e: Throwable) {
            completion2.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion2.resume(result as T)
        }
    }

    @JvmStatic
    fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(
        receiver: R,
        completion: Continuation<T>,
    ) {
        // Receiver form of startUndispatched.
        val completion2 = probeCoroutineCreated(completion)
        val result = try {
            @Suppress("UNCHECKED_CAST")
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, completion2)
        } catch (e: Throwable) {
            completion2.resumeWith(Result.failure(e))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion2.resume(result as T)
        }
    }

    @JvmStatic
    fun <R, T> ScopeCoroutine<T>.withScopeResult(receiver: R, block: suspend R.() -> T): Any? {
        val result = try {
            @Suppress("UNCHECKED_CAST")
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
        } catch (e: Throwable) {
            // Wrapping the thrown exception lets it go through makeCompletion like a normal result
            // instead of escaping here.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = makeCompletion(result)
        // A RETRY answer from makeCompletion is also reported to the caller as suspended.
        if (state === CoroutineResult.RETRY) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) throw state.cause
        return CoroutineResult.unbox(state)
    }

    @JvmStatic
    fun <R, T> ScopeCoroutine<T>.withScopeAndCheck(receiver: R, block: suspend R.() -> T): Any? {
        val result = try {
            @Suppress("UNCHECKED_CAST")
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }

        return when {
            result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> {
                val state = makeCompletion(result)
                when {
                    state === CoroutineResult.RETRY -> COROUTINE_SUSPENDED
                    state is CompletedExceptionally -> {
                        val deferredException = state.cause
                        // Any other cause, including a JobCancellation from a different job, is
                        // rethrown as is. Example: the block returns 5 while this scope is being
                        // cancelled, and makeCompletion yields this job's cancellation, so the raw
                        // 5 is returned.
                        if (deferredException !is JobCancellation || deferredException.job !== this) {
                            throw deferredException
                        } else when {
                            // Cancelled by this scope itself: report the block's own failure, if any,
                            // otherwise hand back its raw result.
                            result is CompletedExceptionally -> throw result.cause
                            else -> result
                        }
                    }
                    else -> CoroutineResult.unbox(state)
                }
            }
        }
    }
}
