package app.bridge

/**
 * Signals a start; the message itself is ignored.
 */
class ClearSender(private val owner: BridgeHost) : JsonEventSender {
    /**
     * Both arguments are ignored, so a null message still signals start.
     */
    override fun dispatch(type: String?, json: String?) {
        owner.eventSink.notifyStart()
    }
}
