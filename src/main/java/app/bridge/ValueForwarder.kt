package app.bridge

/**
 * Forwards the message as is, or an empty string when there is none.
 */
class ValueForwarder(private val owner: BridgeHost) : JsonEventSender {
    override fun dispatch(type: String?, json: String?) {
        // The type argument is ignored; every call reaches the sink.
        owner.eventSink.notifyProgress(json ?: "")
    }
}
