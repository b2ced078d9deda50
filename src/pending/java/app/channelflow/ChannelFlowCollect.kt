/*
 * Holds the suspended state of BufferedFlow.collect: invokeSuspend stores the resume value and
 * calls collect again, passing this object as its continuation.
 */
package app.channelflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [BufferedFlow.collect].
 */
class ChannelFlowCollect(
    val flow: BufferedFlow<*>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    /**
     * invokeSuspend sets the sign bit on this value before each call back into collect.
     */
    var label: Int = 0

    var result: Any? = null

    var savedFourth: Any? = null
    var savedThird: Any? = null
    var savedSecond: Any? = null
    var savedFirst: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Mark the continuation as resumed before re-entering collect.
        label = label or Integer.MIN_VALUE

        // Whatever collect returns is passed straight back to the caller of invokeSuspend.
        return flow.collect(
            null,
            this
        )
    }

}
