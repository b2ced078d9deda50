package app.bridge

/**
 * Signals a stop; the message itself is ignored.
 */
class ResetSender(private val owner: BridgeHost) : JsonEventSender {

    /**
     * Both arguments are ignored, so a null message still signals stop.
     */
    override fun dispatch(type: String?, json: String?) {
        owner.eventSink.notifyStop()
    }
}
