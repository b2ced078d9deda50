/*
 * Holds a resource's load state as an integer: 0 until first marked, then 1, 2 or 3 when
 * ResourceLoader's disk-cache lookup marks it idle, pending or loaded.
 */
package app.net.download

class ResourceStatus(private val resource: Resource) {

    @JvmField
    var state: Int = 0

    private val idleState = 1
    private val pendingState = 2
    private val loadedState = 3

    fun markIdle() {
        state = idleState
    }

    fun markPending() {
        state = pendingState
    }

    fun markLoaded() {
        state = loadedState
    }

    fun recordFailure(duration: Long, value: String) {

    }

    fun recordDuration(duration: Long) {
    }
}
