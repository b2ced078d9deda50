/*
 * Coroutine used by scope builders: it wraps the caller's unintercepted continuation uCont and
 * marks itself as scoped. It links stack traces to the caller through callerFrame. When it
 * finishes, recoverResult turns the final state into a Result, which goes to the caller one of two
 * ways.
 */
package app.coroutine

import coroutinecore.BaseCoroutine
import coroutinecore.recoverResult
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Job

internal open class ScopedCoroutine<in T>(
    context: kotlin.coroutines.CoroutineContext,
    @JvmField val uCont: kotlin.coroutines.Continuation<T> // unintercepted continuation
) : BaseCoroutine<T>(context, true, true), kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    final override val callerFrame: kotlin.coroutines.jvm.internal.CoroutineStackFrame?
        get() = uCont as? kotlin.coroutines.jvm.internal.CoroutineStackFrame

    /**
     * Returns null so this frame adds no trace line of its own.
     */
    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean get() = true

    val parentJob: Job?
        get() = parentHandle?.parent

    /**
     * Resumes the caller through its dispatcher.
     */
    override fun afterCompletion(state: Any?) {
        // Resumes the intercepted caller with the completion state
        DispatchHelper.resume(uCont.intercepted(), recoverResult(state, uCont))
    }

    /**
     * Resumes the caller directly, without dispatching.
     */
    override fun resumeUnintercepted(unintercepted: Any?) {
        uCont.resumeWith(recoverResult(unintercepted, uCont))
    }
}
