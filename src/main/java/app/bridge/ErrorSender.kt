/*
 * Passes a non-null message to notifyImage; a null message sends nothing.
 */
package app.bridge

class ErrorSender(private val owner: BridgeHost) : JsonEventSender {
    override fun dispatch(type: String?, json: String?) {
        json?.let { owner.eventSink.notifyImage(it) }
    }
}
