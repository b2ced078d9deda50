package app.link.bridge

/**
 * No-op logger: all messages are discarded.
 */
class LogWriterImpl : ActionLogger {
    override fun logEvent(level: String, logId: String, tag: String, message: String) {
    }

    override fun d(tag: String, message: String) {
    }

    /**
     * Errors are dropped too, like every other level.
     */
    override fun e(tag: String, message: String) {
    }
}
