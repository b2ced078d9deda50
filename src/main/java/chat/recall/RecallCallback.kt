package chat.recall

/** Told when a message was withdrawn, with the withdraw request's parameters as JSON text. */
interface RecallCallback {
    fun onMessage(msg: String)
}
