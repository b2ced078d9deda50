/*
 * Serves as the lazy initializer of MessageBridge's channel, building a BridgeHost around its
 * logForwarder.
 */
package app.engine

import app.bridge.BridgeHost

/**
 * 回调管道
 */
class ChannelFactory(private val owner: MessageBridge): () -> BridgeHost {
    /**
     * 创建回调管道
     */
    override fun invoke(): BridgeHost {
        return BridgeHost(owner.logForwarder)
    }
}
