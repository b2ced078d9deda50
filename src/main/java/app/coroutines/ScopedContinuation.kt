/*
 * Runs a coroutine scope for a suspended caller and returns the scope's final state to that
 * caller's continuation, after recoverResult turns it into a Result. It reports itself as a scoped
 * coroutine. In stack traces it shows no frame of its own and links to the caller's frame when
 * that continuation is one.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.recoverResult
import kotlinx.coroutines.internal.resumeCancellableWith

open class ScopedContinuation<in T>(context: CoroutineContext, @JvmField val continuation: Continuation<T>) :
    AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    final override val isScopedCoroutine: Boolean get() = true

    override fun afterResume(state: Any?) {
        // This resumes the caller directly, as the scope already runs in its context, while
        // afterCompletion resumes it through its interceptor and cancellably.
        continuation.resumeWith(recoverResult(state, continuation))
    }

    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    override fun afterCompletion(state: Any?) {
        // intercepted() sends the caller back through its own dispatcher, and the cancellable
        // resume takes account of the caller's job being cancelled.
        continuation.intercepted().resumeCancellableWith(recoverResult(state, continuation))
    }

    fun findParentJob(): Job? {
        return parentHandle?.parent
    }
}
