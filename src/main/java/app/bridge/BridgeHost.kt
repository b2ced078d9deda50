package app.bridge

/**
 * Routes the actions that the chat page sends (fe2na) to the sender that reports each one to
 * [eventSink]. Unknown actions are dropped.
 */
class BridgeHost(val eventSink: JsEventSink) : JsonEventSender {
    private val senders: Map<String, JsonEventSender> = mapOf(
        "$PREFIX.character_relation" to InfoSender(this),
        "$PREFIX.theater_bg_message" to ResultSender(this),
        "$PREFIX.chat_recall" to WarningSender(this),
        "$PREFIX.input_text" to TextMessageHandler(this),
        "$PREFIX.story_end" to ClearSender(this),
        "$PREFIX.bot_info" to ValueForwarder(this),
        "$PREFIX.input_enable" to ResetSender(this),
        "$PREFIX.chat_tip" to TipHandler(this),
        "$PREFIX.prefetch_images" to ErrorSender(this),
        "$PREFIX.chat_status" to NoticeSender(this),
        "$PREFIX.fullscreen_change" to StatusSender(this),
        "$PREFIX.page_ready" to RetrySender(this),
    )

    override fun dispatch(event: String?, data: String?) {
        senders[event]?.dispatch(event, data)
    }

    companion object {
        const val PREFIX = "com.baidu.dralatec.fe"
    }
}
