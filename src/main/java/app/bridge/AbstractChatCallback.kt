/*
 * Gives empty bodies to twelve JsEventSink callbacks, so a subclass overrides only the
 * notifications it cares about and every other event is silently ignored.
 */
package app.bridge

abstract class AbstractChatCallback : JsEventSink {
    override fun notifyTitle(msg: String) {}

    override fun notifyUrl(msg: String) {}

    override fun notifyMessage(msg: String) {}

    override fun notifyError(input: String) {}

    override fun notifyStart() {}

    override fun notifyProgress(msg: String) {}

    override fun notifyStop() {}

    override fun notifyIcon(msg: String) {}

    override fun notifyImage(msg: String) {}

    override fun notifyShare(msg: String) {}

    override fun notifyCancel(msg: String) {}

    override fun notifyReset() {}
}
