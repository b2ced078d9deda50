package app.channelflow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle

/**
 * A suspended waiter registered with [owner]; disposing it removes the waiter from its owner.
 */
class WaiterHandle(
    val owner: BufferedFlow<*>,
    val index: Long,
    val element: Any?,
    val continuation: Continuation<*>,
) : DisposableHandle {

    /**
     * The owner does the removal and is given this whole handle to find the waiter.
     */
    override fun dispose() {
        owner.cancelWaiter(this)
    }

}
