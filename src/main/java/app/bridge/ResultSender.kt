/*
 * Sends a non-null message to notifyUrl; a null message is dropped.
 */
package app.bridge

class ResultSender(private val owner: BridgeHost) : JsonEventSender {
    override fun dispatch(type: String?, json: String?) {
        json?.let { owner.eventSink.notifyUrl(it) }
    }
}
