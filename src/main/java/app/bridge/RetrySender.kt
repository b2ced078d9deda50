package app.bridge

/**
 * Signals a reset; the message itself is ignored.
 */
class RetrySender(private val owner: BridgeHost) : JsonEventSender {

    /**
     * Both arguments are ignored, so a null message still signals reset.
     */
    override fun dispatch(type: String?, json: String?) {
        owner.eventSink.notifyReset()
    }
}
