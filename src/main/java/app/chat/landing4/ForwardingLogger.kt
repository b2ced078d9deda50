/*
 * Relays each chat-bridge callback to the IxvaTra host after the superclass has handled it,
 * usually by passing the string to a differently named method on the host's optional callback. The
 * pairing goes by position, not by meaning: notifyUrl sets the title, notifyProgress sets a video
 * URL and notifyStop calls play. When callback is null, the ?. calls do nothing and the
 * notification is lost. Only notifyReset goes to the host itself, so it does not depend on
 * callback.
 */
package app.chat.landing4

import app.bridge.AbstractChatCallback

class ForwardingLogger(
    private val host: IxvaTra,
) : AbstractChatCallback() {

    override fun notifyUrl(msg: String) {
        super.notifyUrl(msg)
        host.callback?.setTitle(msg)
    }
    
    override fun notifyMessage(msg: String) {
        super.notifyMessage(msg)
        host.callback?.setSubtitle(msg)
    }
    
    override fun notifyError(input: String) {
        super.notifyError(input)
        host.callback?.showError(input)
    }
    
    override fun notifyStart() {
        super.notifyStart()
        host.callback?.hideLoading()
    }
    
    override fun notifyProgress(msg: String) {
        super.notifyProgress(msg)
        host.callback?.setVideoUrl(msg)
    }
    
    override fun notifyStop() {
        super.notifyStop()
        host.callback?.play()
    }
    
    override fun notifyIcon(msg: String) {
        super.notifyIcon(msg)
        host.callback?.showTip(msg)
    }
    
    override fun notifyImage(msg: String) {
        super.notifyImage(msg)
        host.callback?.setReferrer(msg)
    }
    
    override fun notifyShare(msg: String) {
        super.notifyShare(msg)
        host.callback?.setStatus(msg)
    }
    
    override fun notifyCancel(msg: String) {
        super.notifyCancel(msg)
        host.callback?.setCoverUrl(msg)
    }
    
    override fun notifyReset() {
        super.notifyReset()
        host.markH5Ready()
    }
}
