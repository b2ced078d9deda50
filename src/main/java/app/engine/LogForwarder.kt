/*
 * Adapts chat callbacks: a title notification runs the base handling, then reaches the owner's
 * listener if one is set.
 */
package app.engine

import app.bridge.AbstractChatCallback

/**
 * 回调适配器
 */
class LogForwarder(private val owner: MessageBridge): AbstractChatCallback() {

    override fun notifyTitle(msg: String) {
        super.notifyTitle(msg)
        owner.callback?.onMessage(msg)
    }
}
